/*
 * Holds card-bonus reward details that record the reward type and coin count for Gson
 * serialization. getValue returns the count and ignores the type.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType;
import com.google.gson.annotations.SerializedName;

public class CardBonusReward extends CoinReward
{
    @SerializedName("type")
    private final RewardType type;
    @SerializedName("count")
    private final int count;

    public CardBonusReward(RewardType type, int count, float ratio) {
        super(ratio);
        this.type = type;
        this.count = count;
    }

    @Override
    public int getValue()
    {
        return count;
    }
}
