/*
 * Minimal reply model holding only a status code and its message text.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

public class HttpResponseState {
    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("statusMsg")
    public String statusMsg;
}
