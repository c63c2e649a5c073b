/*
 * View contract for a screen switching between start, retry, content, purchase and empty states.
 */
package com.jaldavo.sdk.internal;

public interface ProgressView extends ViewCallbacks3<BraneDorView> {
    void onStart();

    void showRetry();

    void showContent();

    void showPurchase(CoinOffer.Type offerType, PlacementType2 placementType);

    void showEmptyState();
}
