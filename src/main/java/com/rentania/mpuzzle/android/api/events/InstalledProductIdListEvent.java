/*
 * Carries a list of product id strings for a ticket; getData returns the list exactly as the
 * constructor received it, with no null or empty check.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

import java.util.List;

public class InstalledProductIdListEvent extends BaseEvent {

	private List<String> mProductIdList;

	public InstalledProductIdListEvent(RequestTicket ticket,List<String> productList) {
		super(ticket);
		mProductIdList = productList;
	}

	@Override
	public List<String> getData() {
		return mProductIdList;
	}
}
