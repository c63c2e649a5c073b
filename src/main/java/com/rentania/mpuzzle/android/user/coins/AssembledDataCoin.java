/*
 * Records a finished puzzle by its difficulty. The coin value is worked out again by CoinsUtil on
 * each getCoins call; for example, difficulty 3 gives 8.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class AssembledDataCoin extends CoinOperationData{
    @SerializedName("difficulty")
    int mDifficulty;

    public AssembledDataCoin(int difficulty){
        this.mDifficulty = difficulty;
    }

    @Override
    public int getCoins() {
        return CoinsUtil.getAssembledCoins(mDifficulty);
    }
}
