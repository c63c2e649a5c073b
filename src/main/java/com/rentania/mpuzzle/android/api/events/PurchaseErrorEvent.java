/*
 * Wraps an exception and has no ticket, since it does not extend BaseEvent.
 */
package com.rentania.mpuzzle.android.api.events;

public class PurchaseErrorEvent {
	private Exception mException;


	public PurchaseErrorEvent(Exception data) {
		mException = data;
	}

	public Exception getException() {
		return mException;
	}
}
