/*
 * Carries a pack URL, a product id and a restore flag for a ticket; getData returns the URL.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class PackForCoinsEvent extends BaseEvent<String> {
	private String mPackUrl;
	/**
	 * Boxed Boolean, so getRestore returns null if the constructor got null, and unboxing that
	 * value throws.
	 */
	private Boolean mRestore;
	private String mProductId;

	public PackForCoinsEvent(RequestTicket ticket, String packUrl, String productId, Boolean restore) {
			super(ticket);
			mPackUrl = packUrl;		
			mProductId = productId;
			mRestore = restore;
	}

	@Override
	public String getData() {
		return mPackUrl;
	}

	public Boolean getRestore() {
		return mRestore;
	}
	
	public String getProductId() {
		return mProductId;
	}

}
