/*
 * Gson mapping of a message's arguments, with one JSON key per field; any key absent from the
 * payload leaves its field null, so readers check the one they expect.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoMessageArgs {
	@SerializedName("puzzle")
	public SoPuzzle mPuzzle;

	@SerializedName("like")
	public SoLike mLike;

	@SerializedName("comment")
	public SoComment mComment;

	@SerializedName("friend")
	public SoUserFriend mFriend;

	@SerializedName("iam")
	public String iam;

	@SerializedName("args")
	public SoArgs args;

	@SerializedName("msg_id")
	public String       mMsgId;

	public void setMsgId(String mMsgId) {
		this.mMsgId = mMsgId;
	}
}
