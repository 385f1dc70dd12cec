/*
 * Reply model for a four-value summary. Gson sets statusCode and a results object of four strings,
 * which callers read through public fields or the matching accessors. toString prints only the
 * four nested values.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

public class MMCSBean {

    @SerializedName("results")
    public ResultsBean results;
    /**
     * Remains 0 when the key is missing.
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

        @SerializedName("isgoing")
        public String isgoing;
        @SerializedName("iscomplete")
        public String iscomplete;
        @SerializedName("length")
        public String length;
        /**
         * The field and the key are both spelled "capcity". The Java field can be renamed, but the
         * annotation must still match the key the server sends.
         */
        @SerializedName("capcity")
        public String capcity;

        public String getIsgoing() {
            return isgoing;
        }

        public void setIsgoing(String isgoing) {
            this.isgoing = isgoing;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getCapcity() {
            return capcity;
        }

        public void setCapcity(String capcity) {
            this.capcity = capcity;
        }

        /**
         * Wraps each value in single quotes, so a missing length prints as length='null'.
         */
        @Override
        public String toString() {
            return "ResultsBean{" +
                    "isgoing='" + isgoing + '\'' +
                    ", iscomplete='" + iscomplete + '\'' +
                    ", length='" + length + '\'' +
                    ", capcity='" + capcity + '\'' +
                    '}';
        }
    }
}
