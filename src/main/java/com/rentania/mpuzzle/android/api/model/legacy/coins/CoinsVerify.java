/*
 * Gson model of a coin verification result: the resulting coin count and how many coins were
 * added. Each reads 0 if its key is absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy.coins;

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
