/*
 * Gson-mapped reply holding two counters: urges made and urges received.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Task counters for the Home tabs.
 */
public class WaitNumBean {

    @SerializedName("results")
    public ResultsBean results;

    public static class ResultsBean {

        /**
         * A counter missing from the JSON stays 0.
         */
        @SerializedName("totalCount_urge")
        public int totalCount_urge;
        @SerializedName("totalCount_beUrge")
        public int totalCount_beUrge;
    }
}
