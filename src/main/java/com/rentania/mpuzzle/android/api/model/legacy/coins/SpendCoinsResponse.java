/*
 * Legacy response that keeps the coin count at the top level of the reply rather than inside a
 * data object. It reads 0 if absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy.coins;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

public class SpendCoinsResponse extends LegacyResponse {
    @SerializedName("coins")
    private int mCoinCount;

    public int getCoinCount() {
        return mCoinCount;
    }
}
