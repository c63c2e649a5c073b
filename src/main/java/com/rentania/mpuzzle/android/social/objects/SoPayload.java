/*
 * Gson-mapped argument bundle for a SoCommandMessage, carrying puzzle, comment, like and friend
 * parts plus a message id.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoPayload {

    @SerializedName("puzzle")
    public SoPuzzle mPuzzle;

    @SerializedName("comment")
    public SoComment mComment;

    @SerializedName("like")
    public SoLike mLike;

    @SerializedName("friend")
    public SoUserFriend mFriend;

    @SerializedName("msg_id")
    public String mMsgId;

    public SoPayload(SoPuzzle mPuzzle, SoComment mComment, SoLike mLike, SoUserFriend mFriend, String msgId) {
        this.mPuzzle = mPuzzle;
        this.mComment = mComment;
        this.mLike = mLike;
        this.mFriend = mFriend;
        this.mMsgId = msgId;
    }

    /**
     * The only setter, so the message id can be assigned after the payload is built.
     */
    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

}
