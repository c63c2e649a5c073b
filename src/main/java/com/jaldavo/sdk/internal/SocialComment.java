/*
 * Holds one social comment as a Serializable object whose fields map to JSON names through Gson
 * annotations. The short constructor fills the comment text, user info, owner user id and local
 * hash, and stamps the current time in milliseconds, leaving the other fields null. The full
 * constructor sets every field as given.
 */
package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialComment implements Serializable {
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
    LocaleInfo mUserInfo;

    public SocialComment(String comment, LocaleInfo userInfo, String ownerUserId, String hash) {
        mComment = comment;
        mUserInfo = userInfo;
        mOwnerUserId = ownerUserId;
        this.mLocalHash = hash;
        this.mTime = System.currentTimeMillis();
    }

    public SocialComment(String hash, String userId, String network, Integer size, String identifier, String src, String ownerUserId, String ownerNetwork, Long time, String comment, LocaleInfo userInfo) {
        this.mLocalHash = hash;
        this.mUserId = userId;
        this.mNetwork = network;
        // The size argument is stored as mIndex, serialized under index.
        this.mIndex = size;
        this.mIdentifier = identifier;
        this.mSrc = src;
        this.mOwnerUserId = ownerUserId;
        this.mOwnerNetwork = ownerNetwork;
        this.mTime = time;
        this.mComment = comment;
        this.mUserInfo = userInfo;
    }

    public String getComment() {
        return this.mComment;
    }

    public String getLocalHash() {
        return this.mLocalHash;
    }

    public Long getTime() {
        return this.mTime;
    }

    /**
     * Concatenates mOwnerUserId into a Facebook Graph API picture path; a null owner id becomes
     * the text null inside the address.
     */
    public String getOwnerPictureUrl() {
        return "https://graph.facebook.com/" + this.mOwnerUserId + "/picture";
    }

    public LocaleInfo getUserInfo() {
        return this.mUserInfo;
    }

    public String toString() {
        // Only the comment text is included.
        return "SoComment{mComment='" + this.mComment + '\'' +  '}';
    }
}
