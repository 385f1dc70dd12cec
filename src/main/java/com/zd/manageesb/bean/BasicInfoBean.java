/*
 * Reply model for a project's basic details. Gson fills the top-level statusCode and a single
 * results object whose fields are all strings, plus two lists of named file and photo links. The
 * nested classes are static, so Gson can create them without an outer instance.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasicInfoBean {

    @SerializedName("results")
    public ResultsBean results;
    /**
     * An int field keeps its default, so this stays 0 when the reply has no "statusCode" key.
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

        @SerializedName("projectName")
        public String projectName;
        @SerializedName("company")
        public String company;
        @SerializedName("planStartTime")
        public String planStartTime;
        @SerializedName("planEndTime")
        public String planEndTime;
        @SerializedName("address")
        public String address;
        /**
         * Kept as text rather than a number, so any arithmetic on it needs parsing first.
         */
        @SerializedName("completePercent")
        public String completePercent;
        @SerializedName("note")
        public String note;
        @SerializedName("processBelong")
        public String processBelong;
        @SerializedName("JLcompany")
        public String JLcompany;
        @SerializedName("isSpecial")
        public String isSpecial;
        @SerializedName("electric")
        public String electric;
        @SerializedName("biabdian")
        public String biabdian;
        @SerializedName("length")
        public String length;
        @SerializedName("completeMsg")
        public String completeMsg;
        @SerializedName("detailAddr")
        public String detailAddr;
        @SerializedName("projectUserType")
        public String projectUserType;
        @SerializedName("recordUrl")
        public String recordUrl;
        /**
         * Null, not an empty list, when the reply omits "fileUrls". Each entry pairs a link under
         * "fileurl" with a display name.
         */
        @SerializedName("fileUrls")
        public List<FileUrlsBean> fileUrls;
        /**
         * Same shape as fileUrls but keyed "photourl". Only this list's element type declares
         * accessors; file entries are read through their public fields.
         */
        @SerializedName("photoUrls")
        public List<PhotoUrlsBean> photoUrls;

        public static class FileUrlsBean {

            @SerializedName("fileurl")
            public String fileurl;
            @SerializedName("name")
            public String name;
        }

        public static class PhotoUrlsBean {

            public String getPhotourl() {
                return photourl;
            }

            public void setPhotourl(String photourl) {
                this.photourl = photourl;
            }

            @SerializedName("photourl")
            public String photourl;
            @SerializedName("name")
            public String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
