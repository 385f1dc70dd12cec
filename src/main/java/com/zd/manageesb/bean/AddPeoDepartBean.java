/*
 * Gson-mapped reply holding a status code and a list of department names.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Departments for the add-people filter.
 */
public class AddPeoDepartBean {

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("results")
    public List<ResultsBean> results;

    public static class ResultsBean {

        /**
         * Gson sets the field by its JSON name when parsing; the constructor is for entries made
         * in code.
         */
        public ResultsBean(String department) {
            this.department = department;
        }

        @SerializedName("department")
        public String department;
    }
}
