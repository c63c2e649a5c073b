/*
 * Carries a coin amount fixed at construction; Gson stores it under open_extra_coins, and getCoins
 * returns it unchanged.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class OpenExtraPictureCoins extends CoinOperationData {
    @SerializedName("open_extra_coins")
    final int mcoins;
    public OpenExtraPictureCoins(int coins){
        mcoins = coins;
    }
    @Override
    public int getCoins() {
        return mcoins;
    }
}
