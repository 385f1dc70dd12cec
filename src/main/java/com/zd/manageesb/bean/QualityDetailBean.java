/*
 * Small payload pairing a text projectId with an int scheduleid.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

public class QualityDetailBean {
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("scheduleid")
    public int scheduleid;
}
