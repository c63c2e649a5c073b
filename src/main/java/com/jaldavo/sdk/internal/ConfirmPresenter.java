/*
 * Presenter for a dismissable confirmation dialog. A promo code goes to the repository, and its
 * callback either dismisses the view or stores the returned product in pendingItem and shows it
 * mapped through StoreProductMapper. Later shown, clicked and closed reports pass that stored
 * product to the router, so they carry null until a product has arrived.
 */
package com.jaldavo.sdk.internal;

import kotlinx.coroutines.CoroutineScope;

public class ConfirmPresenter extends BasePresenter<DismissableDialog> implements OfferScreenView {

    private ListenerCallbacks router;
    private ResultCallback6 repository;
    private PlayerController2 analytics;

    /**
     * Set only by the repository callback's onFormat, and read by hideProgress and
     * showPuzzleOffer.
     */
    private StoreProduct pendingItem;

    public ConfirmPresenter(CoroutineScope contexts, ListenerCallbacks router, ResultCallback6 repository, PlayerController2 analytics) {
        super(contexts);
        this.router = router;
        this.repository = repository;
        this.analytics = analytics;
    }

    @Override
    public void showPromoCode(String promoCode) {
        repository.onResult(promoCode, new ConfirmCallback());
    }

    private class ConfirmCallback implements PlaybackEventListener {

        @Override
        public void onStart() {
            view.dismiss();
        }

        @Override
        public void onFormat(StoreProduct product) {
            pendingItem = product;

            view.onVisibilityChanged(StoreProductMapper.map(pendingItem));
        }

    }

    @Override
    public void closeScreen() {
        repository.onCancel();
    }

    @Override
    public void showProgress() {
        router.reset();
        view.dismiss();
    }

    @Override
    public void hideProgress() {
        router.onShown(pendingItem);
    }

    @Override
    public void showPuzzleOffer(int amount, BaseDialog.Choice result) {
        // Any choice other than YES or NO leaves the dialog open and notifies the router of
        // nothing.
        if (result == BaseDialog.Choice.YES) {
            router.onClicked(pendingItem);
            view.dismiss();

        } else if (result == BaseDialog.Choice.NO) {
            router.onClosed(pendingItem);
            view.dismiss();
        }
    }

}
