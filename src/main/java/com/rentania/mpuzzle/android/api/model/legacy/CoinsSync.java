/*
 * Gson model for a coin sync payload: the current coin count and a daily limit, exposed through
 * getters only.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class CoinsSync {
    @SerializedName("coins")
    private int mCoinCount;

    @SerializedName("day_limit")
    private int mDayLimit;

    public int getCoinCount() {
        return mCoinCount;
    }

    public int getDayLimit() {
        return mDayLimit;
    }
}
