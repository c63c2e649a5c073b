/*
 * Gson-mapped user reference with the id under "nid" and the network under "nw", which defaults to
 * the Facebook constant.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.google.gson.annotations.SerializedName;

public class SoUserId {

    @SerializedName("nid")
    public String mUserId;

    @SerializedName("nw")
    public String mNetwork = SocialNetworkConstants.FACEBOOK;

    /**
     * Returns this so calls can chain.
     */
    public SoUserId setId(String userId) {
        mUserId = userId;
        return this;
    }

}
