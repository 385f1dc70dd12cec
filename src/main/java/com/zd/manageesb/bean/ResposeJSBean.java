/*
 * Payload of four values: an int delay, an int processid, a text projectId and a name.
 */
package com.zd.manageesb.bean;

import com.google.gson.annotations.SerializedName;

public class ResposeJSBean {

    @SerializedName("delay")
    public int delay;
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("name")
    public String name;
    @SerializedName("processid")
    public int processid;
}
