/*
 * Gson-mapped like record. It holds the liker's user id, network and user info, the owner user id
 * and network, the item identifier and src, and the like time. Only the owner id and user info are
 * public, and the constructor assigns every field directly.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoLike {

    @SerializedName("owner_user_id")
    public String mOwnerUserId;

    @SerializedName("owner_network")
    String mOwnerNetwork;

    @SerializedName("like_time")
    Long mLikeTime;

    @SerializedName("identifier")
    String mIdentifier;

    @SerializedName("user_id")
    String mUserId;

    @SerializedName("network")
    String mNetwork;

    @SerializedName("src")
    String mSrc;

    @SerializedName("userinfo")
    public SoUserInfo mUserInfo;

    public SoLike(String ownerUserId, String ownerNetwork, SoUserInfo userInfo, Long likeTime, String identifier, String userId, String network, String src) {
        this.mOwnerUserId = ownerUserId;
        this.mOwnerNetwork = ownerNetwork;
        this.mUserInfo = userInfo;
        this.mLikeTime = likeTime;
        this.mIdentifier = identifier;
        this.mUserId = userId;
        this.mNetwork = network;
        this.mSrc = src;
    }
}
