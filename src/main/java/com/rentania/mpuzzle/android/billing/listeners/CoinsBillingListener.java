/*
 * Callback for a finished coin purchase, given order id, signature and product id.
 */
package com.rentania.mpuzzle.android.billing.listeners;

public interface CoinsBillingListener
{
	public void onBillingPurchaseCoinsComplete(String orderId, String signature, String productId);
}
