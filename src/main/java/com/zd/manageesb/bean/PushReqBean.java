package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of passProc / refuseProc: what the following push needs.
 */
public class PushReqBean {

    @SerializedName("results")
    public ResultsBean results;

    public static class ResultsBean {

        @SerializedName("agree")
        public String agree;
        @SerializedName("procId")
        public String procId;
        /**
         * The element type is not fixed; Gson fills the list with strings, doubles or maps.
         */
        @SerializedName("processList")
        public List<?> processList;

        public List<?> getProcessList() {
            return processList;
        }
    }
}
