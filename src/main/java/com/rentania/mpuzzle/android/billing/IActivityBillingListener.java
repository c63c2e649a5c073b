/*
 * Adds to the purchase-complete callback: requests to buy a product, premium account or full app,
 * to remove ads, and to look up a price through a listener.
 */
package com.rentania.mpuzzle.android.billing;

public interface IActivityBillingListener extends IBillingListener {
	public void purchase(String pProdukt);
	public void purchasePremiumAccount();
	public void purchaseFullApplication();
	public void forceToRemoveAds();
	public void onPremiumAccountBought();
	void requestPrice(String pSkuProduct, IBillingSystem.OnGetPriceListener listener);
}
