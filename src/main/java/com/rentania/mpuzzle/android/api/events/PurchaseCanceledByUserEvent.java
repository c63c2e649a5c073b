/*
 * Holds no data and no ticket; it signals only through its class.
 */
package com.rentania.mpuzzle.android.api.events;

public class PurchaseCanceledByUserEvent {

	public PurchaseCanceledByUserEvent() { }
}
