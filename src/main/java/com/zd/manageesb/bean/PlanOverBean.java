package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Project list of the progress overview. length is a percentage text such as "45%".
 */
public class PlanOverBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("results")
    public List<ResultsBean> results;

    public static class ResultsBean {

        @SerializedName("projectid")
        public int projectid;
        @SerializedName("projectname")
        public String projectname;
        @SerializedName("note")
        public String note;
        @SerializedName("length")
        public String length;
    }
}
