/*
 * Gson-mapped login reply with one results object, the token and the user's profile; the reply has
 * no statusCode field.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply; LoginActivity stores the user's fields in SharedPreferences.
 */
public class LoginBean {

    @SerializedName("results")
    public ResultsBean results;

    public static class ResultsBean {

        /**
         * The token sent with later requests, for example as PushUploadBean.token.
         */
        @SerializedName("token")
        public String token;
        /**
         * Only userid is numeric; every other field, including flag-like values, stays a String as
         * it arrives.
         */
        @SerializedName("userid")
        public int userid;
        @SerializedName("name")
        public String name;
        @SerializedName("age")
        public String age;
        @SerializedName("roleid")
        public String roleid;
        @SerializedName("department")
        public String department;
        @SerializedName("telphone")
        public String telphone;
        @SerializedName("photourl")
        public String photourl;
        @SerializedName("note")
        public String note;
        @SerializedName("ismaterial")
        public String ismaterial;
        @SerializedName("isemployee")
        public String isemployee;
        @SerializedName("isMenhu")
        public String isMenhu;
        @SerializedName("projectCompany")
        public String projectCompany;
    }
}
