/*
 * Gson model for a coin verification result, holding the total coin count and the number of coins
 * just added.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class CoinsVerify {

    @SerializedName("coins")
    private int mCoinsCount;

    @SerializedName("added_coins")
    private int mCoinsAdded;

    public int getCoinsCount() {
        return mCoinsCount;
    }

    public int getCoinsAdded() {
        return mCoinsAdded;
    }
}
