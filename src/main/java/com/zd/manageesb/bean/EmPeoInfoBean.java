/*
 * Reply model for one employee's profile. Gson sets statusCode and a results object holding an int
 * empid, many text fields for personal details, flag and time strings, and a list of project
 * strings. The outer class exposes public fields only, while the nested class also declares an
 * accessor pair for each of its two private fields.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmPeoInfoBean {

    @SerializedName("results")
    public ResultsBean results;
    /**
     * Left at 0 if the reply lacks "statusCode".
     */
    @SerializedName("statusCode")
    public int statusCode;

    public static class ResultsBean {
        /**
         * Builds a debug string from the fields empid through idcard. companybelong, persontype,
         * the three "is" flags after it, the two time fields and projectList are not part of this
         * text, so log output will not show them.
         */
        @Override
        public String toString() {
            return "ResultsBean{" +
                    "empid=" + empid +
                    ", name='" + name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", age='" + age + '\'' +
                    ", profession='" + profession + '\'' +
                    ", photourl='" + photourl + '\'' +
                    ", department='" + department + '\'' +
                    ", address='" + address + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", iselectric='" + iselectric + '\'' +
                    ", istest='" + istest + '\'' +
                    ", ismedicine='" + ismedicine + '\'' +
                    ", isspecial='" + isspecial + '\'' +
                    ", threecard='" + threecard + '\'' +
                    ", message='" + message + '\'' +
                    ", idcard='" + idcard + '\'' +
                    '}';
        }

        /**
         * An int, so a missing "empid" reads as 0 rather than null.
         */
        @SerializedName("empid")
        public int empid;
        @SerializedName("name")
        public String name;
        @SerializedName("sex")
        public String sex;
        @SerializedName("age")
        public String age;
        @SerializedName("profession")
        public String profession;
        @SerializedName("photourl")
        public String photourl;
        @SerializedName("department")
        public String department;
        @SerializedName("address")
        public String address;
        @SerializedName("telephone")
        public String telephone;
        @SerializedName("iselectric")
        public String iselectric;
        @SerializedName("istest")
        public String istest;
        @SerializedName("ismedicine")
        public String ismedicine;
        @SerializedName("isspecial")
        public String isspecial;
        @SerializedName("threecard")
        public String threecard;
        @SerializedName("message")
        public String message;
        @SerializedName("idcard")
        public String idcard;

        @SerializedName("companybelong")
        public String companybelong;
        @SerializedName("persontype")
        public String persontype;
        @SerializedName("isProManager")
        public String isProManager;
        @SerializedName("isSafety")
        public String isSafety;
        @SerializedName("isQuality")
        public String isQuality;
        @SerializedName("medicineTime")
        public String medicineTime;
        @SerializedName("testTime")
        public String testTime;
        /**
         * Null when the key is absent. Each element is kept as a raw string.
         */
        @SerializedName("projectList")
        public List<String> projectList;

        private ResultsBean results;
        private int statusCode;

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
    }
}
