/*
 * Legacy response that wraps a CoinsVerify under the data key. getData returns null when that key
 * is missing.
 */
package com.rentania.mpuzzle.android.api.model.legacy.coins;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

public class CoinsVerifyResponse extends LegacyResponse {
    @SerializedName("data")
    private CoinsVerify mData;

    public CoinsVerify getData() {
        return mData;
    }
}
