/*
 * Carries a collection of product ids without a ticket, since it does not extend BaseEvent;
 * getProductIds returns the collection as it was given.
 */
package com.rentania.mpuzzle.android.api.events;

import java.util.Collection;

public class PurchasesRestoredEvent {

	private Collection<String> productIds;

	public PurchasesRestoredEvent(Collection<String> productIds)
	{
		this.productIds = productIds;
	}

	public Collection<String> getProductIds() {
		return productIds;
	}

}
