/*
 * Gson-mapped reply: for each role, the list of project employees in that role, each with ids,
 * name, ID card and photo URL.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A project's personnel, grouped by role.
 */
public class PeopleSafetyBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("results")
    public List<ResultsBean> results;

    public static class ResultsBean {

        @SerializedName("role")
        public String role;
        /**
         * A role with no employees can come back as null or as an empty list, depending on the
         * JSON.
         */
        @SerializedName("tProjectemployees")
        public List<TProjectemployeesBean> tProjectemployees;
    }

    /**
     * Declared beside ResultsBean, not inside it, though each instance belongs to one role's list.
     */
    public static class TProjectemployeesBean {

        @SerializedName("projectempid")
        public int projectempid;
        @SerializedName("empid")
        public int empid;
        @SerializedName("empName")
        public String empName;
        @SerializedName("idCard")
        public String idCard;
        @SerializedName("photoUrl")
        public String photoUrl;
        /**
         * The row's check box state; local only, not from JSON.
         */
        private transient boolean select;

        /**
         * Starts false after parsing because the transient field is not filled from the JSON.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
