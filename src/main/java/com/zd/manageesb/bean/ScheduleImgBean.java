/*
 * Reply model for a schedule entry with attachments. Gson sets statusCode and a results object of
 * five strings plus lists of file and photo links. The outer two classes have no accessors, so
 * callers read their public fields.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleImgBean {

    @SerializedName("results")
    public ResultsBean results;
    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("statusCode")
    public int statusCode;

    public static class ResultsBean {

        @SerializedName("projectName")
        public String projectName;
        @SerializedName("processName")
        public String processName;
        @SerializedName("instructions")
        public String instructions;
        @SerializedName("submitUser")
        public String submitUser;
        @SerializedName("completeMsg")
        public String completeMsg;
        /**
         * Only the file entries have getters and setters; photo entries are read through their
         * fields.
         */
        @SerializedName("fileUrls")
        public List<FileUrlsBean> fileUrls;
        @SerializedName("photoUrls")
        public List<PhotoUrlsBean> photoUrls;

        public static class FileUrlsBean {
            @SerializedName("fileurl")
            public String fileurl;
            @SerializedName("name")
            public String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFileurl() {
                return fileurl;
            }

            public void setFileurl(String fileurl) {
                this.fileurl = fileurl;
            }
        }

        public static class PhotoUrlsBean {

            @SerializedName("photourl")
            public String photourl;
            @SerializedName("name")
            public String name;
        }
    }
}
