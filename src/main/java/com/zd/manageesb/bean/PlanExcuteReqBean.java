/*
 * Request body pairing a token with a list of project ids, sent as "projectList" entries that each
 * carry a numeric "projectid". The Java field name peojectLists has no effect on the JSON key.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanExcuteReqBean {

    @SerializedName("token")
    public String token;
    @SerializedName("projectList")
    public List<PeojectList> peojectLists;

    public List<PeojectList> getPeojectLists() {
        return peojectLists;
    }

    public void setPeojectLists(List<PeojectList> peojectLists) {
        this.peojectLists = peojectLists;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class PeojectList {

        @SerializedName("projectid")
        public int projectid;

        public int getProjectid() {
            return projectid;
        }

        public void setProjectid(int projectid) {
            this.projectid = projectid;
        }
    }
}
