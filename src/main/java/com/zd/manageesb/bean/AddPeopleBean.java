package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Employees that can be added to a project; the list shows `size` rows.
 */
public class AddPeopleBean {

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("size")
    public int size;
    @SerializedName("results")
    public List<ResultsBean> results;

    public static class ResultsBean {

        @SerializedName("empid")
        public int empid;
        @SerializedName("name")
        public String name;
        @SerializedName("idcard")
        public String idcard;
        @SerializedName("photourl")
        public String photourl;
        /**
         * The row's check box state; local only, not from JSON.
         */
        private transient boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
