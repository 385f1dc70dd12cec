/*
 * Models a paged JSON reply of urge records for Gson, with page number, page size, two counts and
 * one entry per record; ResultsBean.toString renders an entry as text.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaitTwoBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("size")
    public int size;
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("results")
    public List<ResultsBean> results;

    public static class ResultsBean {

        /**
         * Only urgeid is numeric; the project and process ids arrive as strings.
         */
        @SerializedName("urgeid")
        public int urgeid;
        @SerializedName("projectid")
        public String projectid;
        @SerializedName("processid")
        public String processid;
        @SerializedName("plantime")
        public String plantime;
        @SerializedName("urgeperson")
        public String urgeperson;
        @SerializedName("urgetime")
        public String urgetime;

        @Override
        public String toString() {
            // Quotes each String field but not urgeid, and a null field prints as 'null', so
            // urgeid 5 with projectid null gives ResultsBean{urgeid=5, projectid='null', ...}.
            return "ResultsBean{" +
                    "urgeid=" + urgeid +
                    ", projectid='" + projectid + '\'' +
                    ", processid='" + processid + '\'' +
                    ", plantime='" + plantime + '\'' +
                    ", urgeperson='" + urgeperson + '\'' +
                    ", urgetime='" + urgetime + '\'' +
                    '}';
        }
    }
}
