package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Plan execution shares for the pie chart: finished on plan and finished late.
 */
public class PlanExecuteReqDataBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("results")
    public ResultsBean results;

    public static class ResultsBean {

        @SerializedName("earlyPercentX")
        public double earlyPercentX;
        @SerializedName("latePercentX")
        public double latePercentX;
    }
}
