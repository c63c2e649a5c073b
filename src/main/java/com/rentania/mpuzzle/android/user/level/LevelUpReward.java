/*
 * Holds a level-up reward: a reward type with either a numeric amount, such as coins, or a level
 * product.
 */
package com.rentania.mpuzzle.android.user.level;

import com.rentania.utils.ad.RewardType;

import java.io.Serializable;

public class LevelUpReward implements Serializable {
    private RewardType mLevelUpRewardType;
    private LevelProduct mLevelRewardProduct;
    private int mRewardValue;

    public LevelUpReward(RewardType type, int rewardValue) {
        mLevelUpRewardType = type;
        mRewardValue = rewardValue;
    }

    public LevelUpReward(RewardType type, LevelProduct product) {
        mLevelUpRewardType = type;
        // A product reward counts as one item; the product field stays null for amount-only
        // rewards.
        mRewardValue = 1;
        mLevelRewardProduct = product;
    }

    public RewardType getLevelUpRewardType() {
        return mLevelUpRewardType;
    }

    public int getRewardValue() {
        return mRewardValue;
    }

    public LevelProduct getLevelRewardProduct() {
        return mLevelRewardProduct;
    }
}
