/*
 * Request body with a token, a process name, a project name and a list of material rows. Each row
 * holds an int id, two int flags and two time strings. Callers fill the rows through setters or
 * public fields before Gson writes them out.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProPlanTwoReqBean {

    @SerializedName("token")
    public String token;
    @SerializedName("processName")
    public String processName;
    @SerializedName("projectName")
    public String projectName;
    /**
     * The key begins with a capital M, so the server sees "MaterialList" rather than the field
     * name.
     */
    @SerializedName("MaterialList")
    public List<MaterialList> materialLists;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<MaterialList> getMaterialLists() {
        return materialLists;
    }

    public void setMaterialLists(List<MaterialList> materialLists) {
        this.materialLists = materialLists;
    }

    public static class MaterialList {

        public int getMaterialid() {
            return materialid;
        }

        public void setMaterialid(int materialid) {
            this.materialid = materialid;
        }

        public int getIscheck() {
            return ischeck;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        public int getIstrue() {
            return istrue;
        }

        public void setIstrue(int istrue) {
            this.istrue = istrue;
        }

        public String getSubmittime() {
            return submittime;
        }

        public void setSubmittime(String submittime) {
            this.submittime = submittime;
        }

        public String getRealtime() {
            return realtime;
        }

        public void setRealtime(String realtime) {
            this.realtime = realtime;
        }

        /**
         * These are primitive ints, so a row whose id or flags are never set goes out as 0 instead
         * of being omitted.
         */
        @SerializedName("materialid")
        public int materialid;
        @SerializedName("ischeck")
        public int ischeck;
        @SerializedName("istrue")
        public int istrue;
        /**
         * Unlike the int fields, these strings are left out of the JSON when null under Gson's
         * default settings.
         */
        @SerializedName("submittime")
        public String submittime;
        @SerializedName("realtime")
        public String realtime;
    }
}
