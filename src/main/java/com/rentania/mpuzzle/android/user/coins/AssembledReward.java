/*
 * Holds the reward details for an assembled puzzle: difficulty index, pattern type and coin count,
 * under the JSON names set by Gson.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class AssembledReward extends CoinReward
{
    @SerializedName("difficulty")
    int mDifficulty;
    @SerializedName("pattern")
    String mPattern;
    @SerializedName("count")
    private final int mCount;

    public AssembledReward(int difficultyIndex, float ratio, String patternType, int count)
    {
        super(ratio);
        this.mDifficulty = difficultyIndex;
        this.mPattern = patternType;
        this.mCount = count;
    }

    /**
     * The ratio goes only to the superclass, so the value reported here is the raw count.
     */
    @Override
    public int getValue()
    {
        return mCount;
    }
}
