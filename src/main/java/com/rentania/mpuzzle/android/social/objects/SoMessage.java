/*
 * Gson mapping of a server message envelope: status and message id strings, with the message body
 * nested under "msg".
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoMessage
{

	@SerializedName("status")
	public String			mStatus;

    @SerializedName("msg_id")
	public String			mMsgId;

    @SerializedName("msg")
	public SoMessageObject	mObject;

}
