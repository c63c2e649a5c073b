/*
 * Callbacks for remove-ad, premium and subscription results; the subscription one puts the success
 * flag last, the other two first.
 */
package com.rentania.mpuzzle.android.billing.listeners;

public interface FragmentBillingListener
{
	public void onBillingBuyRemoveAd(boolean success, String signedData, String signature);
	
	public void onBillingBuyPremium(boolean success, String signedData, String signature);
	
	public void onBillingBuySubscribe(String subscribeProductId, String orderId, String signature, boolean success);
}
