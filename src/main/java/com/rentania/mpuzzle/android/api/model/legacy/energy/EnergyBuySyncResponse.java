/*
 * Extends the energy sync reply with the coin balance and daily limit. One parse therefore yields
 * both the inherited energy fields and the coin fields.
 */
package com.rentania.mpuzzle.android.api.model.legacy.energy;

import com.google.gson.annotations.SerializedName;

public class EnergyBuySyncResponse extends EnergySyncResponse {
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
