/*
 * Request body built with the setters from a PushReqBean reply plus the token, then serialised by
 * Gson.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body sent to newsPush after an approval or a return.
 */
public class PushUploadBean {

    @SerializedName("token")
    public String token;
    /**
     * The JSON key is processLists, while the reply's key is processList, so the list is copied
     * across by hand.
     */
    @SerializedName("processLists")
    public List<?> processLists;
    @SerializedName("agree")
    public String agree;
    @SerializedName("procId")
    public String procId;

    /**
     * A field left unset stays null, and Gson leaves it out of the JSON.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setProcessLists(List<?> processLists) {
        this.processLists = processLists;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public void setProcId(String procId) {
        this.procId = procId;
    }
}
