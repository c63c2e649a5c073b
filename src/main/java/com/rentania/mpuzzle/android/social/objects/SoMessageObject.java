/*
 * Gson mapping of a message body: a command string, a text message and its nested arguments under
 * "args".
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoMessageObject
{

	@SerializedName("command")
	public String			mCommand;

	@SerializedName("msg")
	public String			mMsg;

	@SerializedName("args")
	public SoMessageArgs	mArgs;

}
