/*
 * Legacy response whose data object is a CoinsSync. getData returns null when the reply has no
 * data key.
 */
package com.rentania.mpuzzle.android.api.model.legacy.coins;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

public class CoinsSyncResponse extends LegacyResponse {
    @SerializedName("data")
    private CoinsSync mData;

    public CoinsSync getData() {
        return mData;
    }
}
