/*
 * Reply model for a user profile. Gson sets statusCode and a results object with an int userid and
 * nine text fields, and toString prints all ten.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    @SerializedName("results")
    public ResultsBean results;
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
         * An int, so a reply without "userid" reads as 0.
         */
        @SerializedName("userid")
        public int userid;
        @SerializedName("age")
        public String age;
        @SerializedName("sex")
        public String sex;
        @SerializedName("name")
        public String name;
        @SerializedName("company")
        public String company;
        @SerializedName("department")
        public String department;
        /**
         * The key here is spelled "telphone", while EmPeoInfoBean uses "telephone", so the two
         * models do not share this field name.
         */
        @SerializedName("telphone")
        public String telphone;
        @SerializedName("photourl")
        public String photourl;
        @SerializedName("note")
        public String note;
        /**
         * A string, unlike the int userid, so numeric comparison needs parsing first.
         */
        @SerializedName("roleid")
        public String roleid;

        @Override
        public String toString() {
            return "ResultsBean{" +
                    "userid=" + userid +
                    ", age='" + age + '\'' +
                    ", sex='" + sex + '\'' +
                    ", name='" + name + '\'' +
                    ", company='" + company + '\'' +
                    ", department='" + department + '\'' +
                    ", telphone='" + telphone + '\'' +
                    ", photourl='" + photourl + '\'' +
                    ", note='" + note + '\'' +
                    ", roleid='" + roleid + '\'' +
                    '}';
        }
    }
}
