/*
 * Contract for a billing backend: lifecycle hooks, purchase and restore calls, purchase-state
 * queries, and the two purchase notifications an implementation raises.
 */
package com.zaldaren.mpuzzle.android.billing;

import android.content.Intent;

import java.util.Collection;

public interface IBillingSystem extends IBillingListener {
    Collection<String> getPurchasedItems();

    String[] getStatePurchase(String str);

    boolean handleActivityResult(int i, int i2, Intent intent);

    boolean isCanRestoreItems();

    String loadPurchaseState(String str);

    void notifyWhenBuyPremiumAccount();

    void notifyWhenBuyRemoveAd();

    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void purchaseItem(String str);

    boolean requestPrice(String str, OnGetPriceListener onGetPriceListener);

    void restorePurchases();

    void restoreSavedPurchased();

    /**
     * Callback for requestPrice: onGetPrice is called on success and onGetPriceError on failure.
     */
    public interface OnGetPriceListener {
        void onGetPrice(String str, String str2);

        void onGetPriceError(String str);
    }
}
