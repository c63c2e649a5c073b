/*
 * Legacy response that wraps a CoinsVerify under its data key and returns it through getData.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class CoinsVerifyResponse extends LegacyResponse {
    @SerializedName("data")
    private CoinsVerify mData;

    public CoinsVerify getData(){
        return mData;
    }
}
