/*
 * Serializable, Gson-mapped comment record holding author and owner ids and networks, an item
 * identifier and src, the text, a timestamp and user info. The full constructor fills every field.
 * The short constructor fills only the text, user info, owner id and local hash, and stamps the
 * current time.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SoComment implements Serializable {

    @SerializedName("local_hash")
    String mLocalHash;

    @SerializedName("user_id")
    String mUserId;

    @SerializedName("network")
    String mNetwork;

    @SerializedName("index")
    Integer mIndex;

    @SerializedName("identifier")
    String mIdentifier;

    @SerializedName("src")
    String mSrc;

    @SerializedName("owner_user_id")
    public String mOwnerUserId;

    @SerializedName("owner_network")
    String mOwnerNetwork;

    @SerializedName("time")
    Long mTime;

    @SerializedName("comment")
    String mComment;

    @SerializedName("userinfo")
    SoUserInfo mUserInfo;

    public SoComment(String localHash, String userId, String network, Integer index, String identifier, String src, String ownerUserId, String ownerNetwork, Long time, String comment, SoUserInfo userInfo) {
        this.mLocalHash = localHash;
        this.mUserId = userId;
        this.mNetwork = network;
        this.mIndex = index;
        this.mIdentifier = identifier;
        this.mSrc = src;
        this.mOwnerUserId = ownerUserId;
        this.mOwnerNetwork = ownerNetwork;
        this.mTime = time;
        this.mComment = comment;
        this.mUserInfo = userInfo;
    }

    /**
     * Sets mTime to System.currentTimeMillis() in epoch milliseconds, so a locally built comment
     * is timestamped when created. User id, network, index, identifier, src and owner network stay
     * null.
     */
    public SoComment(String comment, SoUserInfo userInfo, String owner_user_id, String localHash) {
        this.mComment = comment;
        this.mUserInfo = userInfo;
        this.mOwnerUserId = owner_user_id;
        mLocalHash = localHash;
        mTime = System.currentTimeMillis();
    }

    /**
     * SoPuzzle.removeComment calls equals on this value to find the comment to drop, so stored
     * comments need a non-null local hash.
     */
    public String getLocalHash() {
        return mLocalHash;
    }

    public String getComment() {
        return mComment;
    }

    public SoUserInfo getUserInfo() {
        return mUserInfo;
    }

    public Long getTime() {
        return mTime;
    }

    /**
     * Builds the owner's Graph picture URL by joining mOwnerUserId into the path, with no size
     * parameter, unlike SoPuzzle's large avatar.
     */
    public String getUserAvatar (){
        return "https://graph.facebook.com/"+mOwnerUserId+"/picture";
    }

    @Override
    public String toString() {
        return "SoComment{" +
                "mComment='" + mComment + '\'' +
                '}';
    }
}
