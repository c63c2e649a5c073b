package com.jaldavo.sdk.internal;

/**
 * Declares no defaults, so every implementation must supply all five methods plus those of
 * BaseView.
 */
public interface OfferScreenView extends BaseView<DismissableDialog> {
    void closeScreen();

    void showPuzzleOffer(int offerResId, BaseDialog.Choice choice);

    void showPromoCode(String promoCode);

    void showProgress();

    void hideProgress();
}
