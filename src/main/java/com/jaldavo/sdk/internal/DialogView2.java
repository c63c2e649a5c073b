/*
 * Presenter-facing view contract for a dialog that shows or hides rewards, resets cards,
 * initialises itself and dismisses itself.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface DialogView2 extends MvpView<PurchaseOptionsView> {
    public void showRewards();
    public void hideRewards();
    public void resetCards();
    public void onInit();
    public void dismiss();
}
