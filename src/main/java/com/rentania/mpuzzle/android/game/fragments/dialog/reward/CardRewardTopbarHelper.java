/*
 * Top bar side of the reward screen: it receives reward totals before flights start, then per-item
 * flight events, and shows or hides the bar.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public interface CardRewardTopbarHelper {
    void updateCoinsCount(int addCoins);

    void updateStarsCount(int count);

    void flySetStarted(CardRewardTopbarHelperImpl.FlyItem type);

    void flySetEnded(CardRewardTopbarHelperImpl.FlyItem type);

    void flyItemStarted(CardRewardTopbarHelperImpl.FlyItem type, int index, int count);

    void flyItemEnded(CardRewardTopbarHelperImpl.FlyItem type, int index, int count);

    void showTopbar();

    void hideTopbar();
}
