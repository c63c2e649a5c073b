/*
 * Has no fields of its own; its amount is always CoinsUtil.VIDEO_COINS.
 */
package com.rentania.mpuzzle.android.user.coins;

public class VideoDataCoin extends CoinOperationData {

    @Override
    public int getCoins() {
        return CoinsUtil.VIDEO_COINS;
    }
}
