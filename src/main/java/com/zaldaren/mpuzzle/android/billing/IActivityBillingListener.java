/*
 * Activity-side callbacks for purchase outcomes, plus the purchase and price entry points that the
 * activity offers.
 */
package com.zaldaren.mpuzzle.android.billing;

public interface IActivityBillingListener extends IBillingListener {
    void forceToRemoveAds();

    void onPremiumAccountBought();

    void purchase(String str);

    void purchaseFullApplication();

    void purchasePremiumAccount();

    void requestPrice(String str, IBillingSystem.OnGetPriceListener onGetPriceListener);
}
