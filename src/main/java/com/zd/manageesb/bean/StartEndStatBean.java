/*
 * Reply model for start and end tallies. Gson sets statusCode and a results object of six strings,
 * three keyed on Begin and three on End, each with a getter and setter. The tallies arrive as
 * text, so any sum or comparison needs parsing first.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

public class StartEndStatBean {

    @SerializedName("results")
    public ResultsBean results;
    /**
     * Left at 0 when the reply has no "statusCode".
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

        /**
         * These counts are strings, so "3" + "2" concatenates to "32". Parse them with
         * Integer.parseInt before adding, and expect NumberFormatException on empty or non-numeric
         * text.
         */
        @SerializedName("planBeginCount")
        public String planBeginCount;
        @SerializedName("realBeginCount")
        public String realBeginCount;
        @SerializedName("unBeginCount")
        public String unBeginCount;
        @SerializedName("planEndCount")
        public String planEndCount;
        @SerializedName("realEndCount")
        public String realEndCount;
        @SerializedName("unEndCount")
        public String unEndCount;

        public String getPlanBeginCount() {
            return planBeginCount;
        }

        public void setPlanBeginCount(String planBeginCount) {
            this.planBeginCount = planBeginCount;
        }

        public String getRealBeginCount() {
            return realBeginCount;
        }

        public void setRealBeginCount(String realBeginCount) {
            this.realBeginCount = realBeginCount;
        }

        public String getUnBeginCount() {
            return unBeginCount;
        }

        public void setUnBeginCount(String unBeginCount) {
            this.unBeginCount = unBeginCount;
        }

        public String getPlanEndCount() {
            return planEndCount;
        }

        public void setPlanEndCount(String planEndCount) {
            this.planEndCount = planEndCount;
        }

        public String getRealEndCount() {
            return realEndCount;
        }

        public void setRealEndCount(String realEndCount) {
            this.realEndCount = realEndCount;
        }

        public String getUnEndCount() {
            return unEndCount;
        }

        public void setUnEndCount(String unEndCount) {
            this.unEndCount = unEndCount;
        }

        /**
         * Quotes each value, so an absent count shows as unEndCount='null'.
         */
        @Override
        public String toString() {
            return "ResultsBean{" +
                    "planBeginCount='" + planBeginCount + '\'' +
                    ", realBeginCount='" + realBeginCount + '\'' +
                    ", unBeginCount='" + unBeginCount + '\'' +
                    ", planEndCount='" + planEndCount + '\'' +
                    ", realEndCount='" + realEndCount + '\'' +
                    ", unEndCount='" + unEndCount + '\'' +
                    '}';
        }
    }
}
