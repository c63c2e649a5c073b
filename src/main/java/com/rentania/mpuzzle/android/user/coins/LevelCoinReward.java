/*
 * Holds coin-reward details with a level coin count, written by Gson as levelCoin and reported
 * unchanged by getValue.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class LevelCoinReward extends CoinReward
{
    @SerializedName("levelCoin")
    private int mLevelCoin;

    public LevelCoinReward(int count, float ratio)
    {
        super(ratio);
        mLevelCoin = count;
    }

    @Override
    public int getValue()
    {
        return mLevelCoin;
    }
}
