/*
 * Gson-mapped reply: a status code and a list of urge entries, each with ids, plan time, urging
 * person and urge time as text.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Urge history list (urged and be-urged), shown by MyHistoryAdapter.
 */
public class HistoryBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("results")
    public List<ResultsBean> results;

    /**
     * Returns the parsed list as it is; it is null when the reply has no results key.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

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
    }
}
