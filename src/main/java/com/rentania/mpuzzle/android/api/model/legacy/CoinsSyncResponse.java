/*
 * Legacy response whose data object is parsed into a CoinsSync; getData returns null when that key
 * is absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class CoinsSyncResponse extends LegacyResponse {
    @SerializedName("data")
    private CoinsSync mData;

    public CoinsSync getData() {
        return mData;
    }
}
