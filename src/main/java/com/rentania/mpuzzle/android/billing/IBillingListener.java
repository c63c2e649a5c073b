/*
 * Callback naming the product whose purchase has finished.
 */
package com.rentania.mpuzzle.android.billing;

public interface IBillingListener {
	public void onPurchaseComplite(String pProdukt);
}
