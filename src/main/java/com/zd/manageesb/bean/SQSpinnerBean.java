/*
 * Reply model of value and label pairs. The "results" array lands in resultShowlist, and each
 * entry holds a showvalue and a showname.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SQSpinnerBean {

    @SerializedName("size")
    public int size;
    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("results")
    public List<ResultShowBean> resultShowlist;

    /**
     * Prints the list through each entry's own toString, for example resultShowBean{showvalue='1',
     * showname='A'}.
     */
    @Override
    public String toString() {
        return "SQSpinnerBean{" +
                "size=" + size +
                ", resultShowlist=" + resultShowlist +
                ", statusCode=" + statusCode +
                ", totalCount=" + totalCount +
                '}';
    }

    public static class ResultShowBean {

        @Override
        public String toString() {
            return "resultShowBean{" +
                    "showvalue='" + showvalue + '\'' +
                    ", showname='" + showname + '\'' +
                    '}';
        }

        /**
         * Lets callers build entries by hand. The class has no no-argument constructor, so Gson
         * allocates parsed entries without running this one and sets the two fields directly.
         */
        public ResultShowBean(String showvalue, String showname) {
            this.showvalue = showvalue;
            this.showname = showname;
        }

        @SerializedName("showvalue")
        public String showvalue;
        @SerializedName("showname")
        public String showname;
    }
}
