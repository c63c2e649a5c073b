/*
 * Carries a coin amount fixed at construction; Gson stores it under the key levelCoin, and
 * getCoins returns it unchanged.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class LevelCoin extends CoinOperationData {
    @SerializedName("levelCoin")
    final int mLevelCoin;

    public LevelCoin(int levelCoin) {
        mLevelCoin = levelCoin;
    }

    @Override
    public int getCoins() {
        return mLevelCoin;
    }
}
