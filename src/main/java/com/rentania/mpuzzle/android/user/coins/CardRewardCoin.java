/*
 * Carries a card reward's type and a fixed coin count. getCoins reports only the count, and the
 * type is stored but not read here.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardRewardType;

public class CardRewardCoin extends CoinOperationData {
    private final CardRewardType type;
    private final int count;

    public CardRewardCoin(CardRewardType type, int count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public int getCoins() {
        return count;
    }
}
