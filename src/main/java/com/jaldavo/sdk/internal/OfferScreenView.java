package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

/**
 * Declares no defaults, so every implementation must supply all five methods plus those of
 * MvpView.
 */
public interface OfferScreenView extends MvpView<DismissableDialog> {
    void closeScreen();

    void showPuzzleOffer(int offerResId, BaseDialog.Choice choice);

    void showPromoCode(String promoCode);

    void showProgress();

    void hideProgress();
}
