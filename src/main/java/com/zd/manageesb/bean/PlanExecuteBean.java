/*
 * Gson-mapped reply: a status code and a list of projects, each an id and a name.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Projects offered by the plan execution filter.
 */
public class PlanExecuteBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("results")
    public List<ResultsBean> results;

    public static class ResultsBean {

        /**
         * Used to build entries in code; Gson fills the fields directly from projectid and
         * projectname.
         */
        public ResultsBean(int projectid, String projectname) {
            this.projectid = projectid;
            this.projectname = projectname;
        }

        @SerializedName("projectid")
        public int projectid;
        @SerializedName("projectname")
        public String projectname;
    }
}
