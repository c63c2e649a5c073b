/*
 * Coin operation data whose coin amount is the constant CoinsUtil.FACEBOOK_COMMUNITY_COINS.
 */
package com.rentania.mpuzzle.android.user.coins;

public class FacebookCommunityDataCoin extends CoinOperationData {
    public FacebookCommunityDataCoin() {
    }

    @Override
    public int getCoins() {
        // Read from a static field, so every instance returns the same amount.
        return CoinsUtil.FACEBOOK_COMMUNITY_COINS;
    }
}
