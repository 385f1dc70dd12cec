/*
 * Request body naming project-employee entries to remove: a token plus a list serialized under
 * "tProjectemployeeList", each entry holding one "projectempid".
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeletePeoleBean {

    @SerializedName("token")
    public String token;
    @SerializedName("tProjectemployeeList")
    public List<DelPeo> tProjectemployeeList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<DelPeo> gettProjectemployeeList() {
        return tProjectemployeeList;
    }

    public void settProjectemployeeList(List<DelPeo> tProjectemployeeList) {
        this.tProjectemployeeList = tProjectemployeeList;
    }

    public static class DelPeo {

        /**
         * A primitive int, so an entry whose id is never set is sent as 0 rather than left out.
         */
        @SerializedName("projectempid")
        public int projectempid;

        public int getProjectempid() {
            return projectempid;
        }

        public void setProjectempid(int projectempid) {
            this.projectempid = projectempid;
        }
    }
}
