/*
 * Paged reply model. Gson fills the size, pageNo, pageSize and totalCount counters, the status
 * code, and a list of project rows read from "results".
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SQQueryBean {

    @SerializedName("size")
    public int size;
    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("totalCount")
    public int totalCount;
    /**
     * Null if "results" is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("results")
    public List<ResultsBean> resultsBeans;

    /**
     * Includes resultsBeans, which prints each row through the nested toString.
     */
    @Override
    public String toString() {
        return "SQQueryBean{" +
                "size=" + size +
                ", statusCode=" + statusCode +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", resultsBeans=" + resultsBeans +
                '}';
    }

    public static class ResultsBean {
        /**
         * Prints only projectid, projectname, note and completeStatus; completePercent is not part
         * of this text.
         */
        @Override
        public String toString() {
            return "resultsBean{" +
                    "projectid=" + projectid +
                    ", projectname='" + projectname + '\'' +
                    ", note='" + note + '\'' +
                    ", completeStatus='" + completeStatus + '\'' +
                    '}';
        }

        @SerializedName("projectid")
        public int projectid;
        @SerializedName("projectname")
        public String projectname;
        @SerializedName("note")
        public String note;
        @SerializedName("completeStatus")
        public String completeStatus;
        @SerializedName("completePercent")
        public String completePercent;
    }
}
