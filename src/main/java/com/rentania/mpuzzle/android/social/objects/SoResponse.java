/*
 * Gson-mapped server reply holding a status string, a message id and a command message stored
 * under the key "msg".
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoResponse {
    @SerializedName("status")
    public String mStatus;
    @SerializedName("msg_id")
    public String mMsgId;
    @SerializedName("msg")
    public SoCommandMessage mObject;

    public SoResponse(String status, String msgId, SoCommandMessage msg){
        mStatus = status;
        mMsgId = msgId;
        mObject = msg;
    }
}
