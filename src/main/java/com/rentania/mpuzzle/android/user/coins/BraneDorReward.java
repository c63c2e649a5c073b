/*
 * Holds coin-reward details with a fixed count, serialized by Gson as "count".
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class BraneDorReward extends CoinReward {

    @SerializedName("count")
    private final int count;

    public BraneDorReward(int rewardValue)
    {
        // The ratio is fixed at 1.0 because the constructor takes no ratio.
        super(1.0f);
        this.count = rewardValue;
    }

    @Override
    public int getValue() {
        return count;
    }
}
