/*
 * Screen side of the QA presenter: sets the initial checkbox states, reports purchase errors and
 * hides the loading overlay.
 */
package com.rentania.mpuzzle.android.game.fragments.qaFragment;

public interface QaView {
    void init(boolean isGoldPackEnabled, boolean isPremiumEnabled, boolean isUnlimitedEnergyEnabled, boolean isSubscribeEnabled);
    void showError(Exception e);
    void hideLoading();
}
