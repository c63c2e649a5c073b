/*
 * Generic coin-reward details used by most factory builders, holding a coin count that Gson writes
 * as coinsCount.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class CoinsReward extends CoinReward {

    @SerializedName("coinsCount")
    private int mCoinsCount;

    public CoinsReward(int count, float ratio)
    {
        super(ratio);
        mCoinsCount = count;
    }

    /**
     * getCoinsCount and getValue both return the same stored count.
     */
    public int getCoinsCount()
    {
        return mCoinsCount;
    }

    @Override
    public int getValue()
    {
        return mCoinsCount;
    }
}
