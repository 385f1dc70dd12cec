/*
 * Reply model for one record. Gson fills statusCode and a results object holding an int urgeid,
 * project and process ids stored as text, a message, several person and time strings, and a
 * plantime string. Each nested field is public and also has a getter and setter, and toString
 * lists all nine of them.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

public class HistoryDetailBean {

    @SerializedName("results")
    public ResultsBean results;
    /**
     * Stays 0 when the reply has no "statusCode" key.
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
         * The only numeric field in the record; a missing key leaves it 0.
         */
        @SerializedName("urgeid")
        public int urgeid;
        /**
         * Stored as text, whereas PlanExcuteReqBean carries projectid as an int, so moving a value
         * between the two needs parsing or formatting.
         */
        @SerializedName("projectid")
        public String projectid;
        @SerializedName("processid")
        public String processid;
        @SerializedName("message")
        public String message;
        @SerializedName("urgeperson")
        public String urgeperson;
        /**
         * Times are kept as the raw strings the server sends; this class does no date parsing.
         */
        @SerializedName("urgetime")
        public String urgetime;
        @SerializedName("replyperson")
        public String replyperson;
        @SerializedName("replytime")
        public String replytime;
        @SerializedName("plantime")
        public String plantime;

        public int getUrgeid() {
            return urgeid;
        }

        public void setUrgeid(int urgeid) {
            this.urgeid = urgeid;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getProcessid() {
            return processid;
        }

        public void setProcessid(String processid) {
            this.processid = processid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUrgeperson() {
            return urgeperson;
        }

        public void setUrgeperson(String urgeperson) {
            this.urgeperson = urgeperson;
        }

        public String getUrgetime() {
            return urgetime;
        }

        public void setUrgetime(String urgetime) {
            this.urgetime = urgetime;
        }

        public String getReplyperson() {
            return replyperson;
        }

        public void setReplyperson(String replyperson) {
            this.replyperson = replyperson;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getPlantime() {
            return plantime;
        }

        public void setPlantime(String plantime) {
            this.plantime = plantime;
        }

        /**
         * Quotes every string field and prints a null one as the word null. For example, urgeid 5
         * with a null message yields text starting ResultsBean{urgeid=5, and containing
         * message='null'.
         */
        @Override
        public String toString() {
            return "ResultsBean{" +
                    "urgeid=" + urgeid +
                    ", projectid='" + projectid + '\'' +
                    ", processid='" + processid + '\'' +
                    ", message='" + message + '\'' +
                    ", urgeperson='" + urgeperson + '\'' +
                    ", urgetime='" + urgetime + '\'' +
                    ", replyperson='" + replyperson + '\'' +
                    ", replytime='" + replytime + '\'' +
                    ", plantime='" + plantime + '\'' +
                    '}';
        }
    }
}
