/*
 * Models a JSON list reply of pending items for Gson: a status code, two counts and one entry per
 * item giving its ids, names, type, owning process and planned end time.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaitProBean {

    @SerializedName("statusCode")
    public int statusCode;
    /**
     * size and totalCount are taken as sent; nothing here ties either to results.size(), and
     * absent values read as 0.
     */
    @SerializedName("size")
    public int size;
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("results")
    public List<ResultsBean> results;

    public static class ResultsBean {

        @SerializedName("pendingId")
        public int pendingId;
        @SerializedName("processId")
        public int processId;
        @SerializedName("projectId")
        public int projectId;
        @SerializedName("projectName")
        public String projectName;
        @SerializedName("projectType")
        public String projectType;
        @SerializedName("processName")
        public String processName;
        @SerializedName("processBelong")
        public String processBelong;
        @SerializedName("planEndTime")
        public String planEndTime;
    }
}
