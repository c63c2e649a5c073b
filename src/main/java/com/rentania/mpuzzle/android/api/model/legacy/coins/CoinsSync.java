/*
 * Read-only Gson model of a coin sync payload, holding the coin balance and a daily limit. Gson
 * fills the private fields by reflection and the getters expose them. Both values read 0 when
 * their keys are missing.
 */
package com.rentania.mpuzzle.android.api.model.legacy.coins;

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
