package com.jaldavo.sdk.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the data fields of a level coin.
 */
public class LevelCoinInfo extends AspectRatio {

    @SerializedName("levelCoin")
    private int coinAmount;

    @Override
    public int getBaseSize() {
        return coinAmount;
    }

    protected LevelCoinInfo() {
        super(0.0F);
    }
}
