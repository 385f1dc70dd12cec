/*
 * Models the JSON reply for one pending item's details, for Gson to fill: a status code plus a
 * single results object carrying that item's project, process, company and address data. Gson sets
 * the fields by their @SerializedName keys, which must match the server's keys exactly, spelling
 * included. The getters and setters read and write those same public fields, so both routes see
 * the same state.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaitDetailBean {

    /**
     * An absent key leaves this int at 0, so a reply without a code cannot be told apart from one
     * whose code is 0.
     */
    @SerializedName("statusCode")
    public int statusCode;
    /**
     * Mapped as one object, not a list: a JSON array under "results" makes Gson throw
     * JsonSyntaxException, and a missing or null key leaves this field null, which getResults then
     * returns.
     */
    @SerializedName("results")
    public ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Being a static nested class lets Gson build it with its implicit no-argument constructor and
     * no outer instance.
     */
    public static class ResultsBean {

        /**
         * A JSON number read as int, left at 0 when absent. The String fields below stay null when
         * their keys are missing, and Gson's string adapter also accepts a JSON number or boolean
         * there, storing its text.
         */
        @SerializedName("pendingId")
        public int pendingId;
        @SerializedName("planTime")
        public String planTime;
        @SerializedName("projectName")
        public String projectName;
        @SerializedName("projectUserType")
        public String projectUserType;
        @SerializedName("processName")
        public String processName;
        /**
         * The key is matched case-sensitively, so "JLcompany" must appear in the JSON with exactly
         * this capitalisation.
         */
        @SerializedName("JLcompany")
        public String JLcompany;
        @SerializedName("address")
        public String address;
        @SerializedName("company")
        public String company;
        @SerializedName("projectType")
        public String projectType;

        @SerializedName("detailAddr")
        public String detailAddr;
        @SerializedName("length")
        public String length;
        /**
         * electric, like processBelong below, has no getter or setter and is reached only through
         * its public field.
         */
        @SerializedName("electric")
        public String electric;
        @SerializedName("biabdian")
        public String biabdian;
        @SerializedName("completeMsg")
        public String completeMsg;
        @SerializedName("note")
        public String note;

        @SerializedName("isSpecial")
        public String isSpecial;
        @SerializedName("procId")
        public String procId;
        @SerializedName("repotrName")
        public String repotrName;
        /**
         * With an unbounded wildcard Gson picks element types from the JSON itself: strings become
         * String, numbers Double and objects LinkedTreeMap, so readers must check each element's
         * type before casting.
         */
        @SerializedName("photoUrls")
        public List<?> photoUrls;

        @SerializedName("processBelong")
        public String processBelong;
        @SerializedName("planEndTime")
        public String planEndTime;
        public int getPendingId() {
            return pendingId;
        }

        public void setPendingId(int pendingId) {
            this.pendingId = pendingId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }
        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getProjectUserType() {
            return projectUserType;
        }

        public void setProjectUserType(String projectUserType) {
            this.projectUserType = projectUserType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getJLcompany() {
            return JLcompany;
        }

        public void setJLcompany(String JLcompany) {
            this.JLcompany = JLcompany;
        }

        public String getDetailAddr() {
            return detailAddr;
        }

        public void setDetailAddr(String detailAddr) {
            this.detailAddr = detailAddr;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getBiabdian() {
            return biabdian;
        }

        public void setBiabdian(String biabdian) {
            this.biabdian = biabdian;
        }

        public String getPlanEndTime() {
            return planEndTime;
        }

        public void setPlanEndTime(String planEndTime) {
            this.planEndTime = planEndTime;
        }

        public String getCompleteMsg() {
            return completeMsg;
        }

        public void setCompleteMsg(String completeMsg) {
            this.completeMsg = completeMsg;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(String isSpecial) {
            this.isSpecial = isSpecial;
        }
        public String getProcId() {
            return procId;
        }

        public void setProcId(String procId) {
            this.procId = procId;
        }
        public String getRepotrName() {
            return repotrName;
        }

        public void setRepotrName(String repotrName) {
            this.repotrName = repotrName;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<?> getPhotoUrls() {
            return photoUrls;
        }

        public void setPhotoUrls(List<?> photoUrls) {
            this.photoUrls = photoUrls;
        }
    }
}
