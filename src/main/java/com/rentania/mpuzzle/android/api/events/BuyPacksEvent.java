/*
 * Carries a collection of pack ids and has no request ticket.
 */
package com.rentania.mpuzzle.android.api.events;

import java.util.Collection;

public class BuyPacksEvent extends BaseEvent<Collection<String>> {

	private Collection<String> mPackIds;


	public BuyPacksEvent(Collection<String> data)
	{
		// This event has no ticket, so null is passed to BaseEvent.
		super(null);
		mPackIds = data;
	}

	@Override
	public Collection<String> getData()
	{
		return mPackIds;
	}
}
