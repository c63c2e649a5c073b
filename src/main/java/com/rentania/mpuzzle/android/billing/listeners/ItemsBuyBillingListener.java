/*
 * Purchase-result callbacks for a subscription, a set and a pack, each with product id, order id,
 * signature and success flag.
 */
package com.rentania.mpuzzle.android.billing.listeners;

public interface ItemsBuyBillingListener
{
	public void onBillingBuySubscribe(String productId, String orderId, String signature, boolean success);
	public void onBillingBuySet(String productID, String orderId, String signature, boolean success);
	public void onBillingBuyPack(String productId, String orderId, String signature, boolean success);
}
