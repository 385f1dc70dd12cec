/*
 * Gson-mapped reply with a status code and a list of materials for a step. Each material carries
 * an id, name, amount, type, unit, submit and real times, and three flags.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Material list of a process step. ischeck, istrue and islate are numeric text ("0" / "1").
 */
public class ProPlanTwoBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("results")
    public List<ResultsBean> results;

    /**
     * Returns the parsed list directly; it is null if the results key is absent.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        /**
         * materialid is the only number; amounts and times stay text, so callers parse them
         * themselves.
         */
        @SerializedName("materialid")
        public int materialid;
        @SerializedName("name")
        public String name;
        @SerializedName("amount")
        public String amount;
        @SerializedName("type")
        public String type;
        @SerializedName("unit")
        public String unit;
        @SerializedName("submittime")
        public String submittime;
        @SerializedName("realtime")
        public String realtime;
        /**
         * The flags are compared as strings, so "1" and 1 in the JSON both map to the text "1".
         */
        @SerializedName("islate")
        public String islate;
        @SerializedName("ischeck")
        public String ischeck;
        @SerializedName("istrue")
        public String istrue;

        /**
         * Getters exist for materialid and ischeck only; the other fields are read directly.
         */
        public int getMaterialid() {
            return materialid;
        }

        public String getIscheck() {
            return ischeck;
        }
    }
}
