/*
 * Reply model for one report overview. Gson sets statusCode and a results object of strings under
 * keys such as projectName, processName, reportName and submitUser, plus lists of named photo and
 * file links. None of the nested classes declare accessors, so callers read the public fields.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SafetyOverDetailBean {

    @SerializedName("results")
    public ResultsBean results;
    /**
     * Remains 0 when "statusCode" is absent.
     */
    @SerializedName("statusCode")
    public int statusCode;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public static class ResultsBean {

        @SerializedName("planStartTime")
        public String planStartTime;
        @SerializedName("planEndTime")
        public String planEndTime;
        @SerializedName("address")
        public String address;
        @SerializedName("note")
        public String note;
        @SerializedName("JLcompany")
        public String JLcompany;

        @SerializedName("electric")
        public String electric;
        @SerializedName("biabdian")
        public String biabdian;
        @SerializedName("length")
        public String length;
        @SerializedName("completeMsg")
        public String completeMsg;


        @SerializedName("company")
        public String company;

        @SerializedName("projectUserType")
        public String projectUserType;
        @SerializedName("detailAddr")
        public String detailAddr;
        /**
         * Null when the key is absent. Each photo entry pairs a "photourl" with a name.
         */
        @SerializedName("photoUrls")
        public List<PhotoUrlsBean> photoUrls;
        /**
         * These entries have the same JSON shape as BasicInfoBean's file links but are a separate
         * Java type, so a list cannot be handed from one model to the other without copying.
         */
        @SerializedName("fileUrls")
        public List<FileUrlsBean> fileUrls;

        @SerializedName("projectName")
        public String projectName;
        @SerializedName("processName")
        public String processName;
        @SerializedName("reportName")
        public String reportName;
        @SerializedName("submitUser")
        public String submitUser;

        public static class PhotoUrlsBean {
            @SerializedName("photourl")
            public String photourl;
            @SerializedName("name")
            public String name;
        }

        public static class FileUrlsBean {
            @SerializedName("fileurl")
            public String fileurl;
            @SerializedName("name")
            public String name;
        }
    }
}
