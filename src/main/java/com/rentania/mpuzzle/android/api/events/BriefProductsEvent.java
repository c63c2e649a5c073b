/*
 * Carries a list of brief products for a ticket; getData returns the same list reference the
 * constructor received, so changes to it are visible to every reader.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.model.legacy.shop.BriefProduct;

import java.util.List;

public class BriefProductsEvent extends BaseEvent
{
	private List<BriefProduct> mBriefProducts;

	public BriefProductsEvent(RequestTicket ticket, List<BriefProduct> briefProducts) {
		super(ticket);
		mBriefProducts = briefProducts;
	}
	
	@Override
	public List<BriefProduct> getData()
	{
		return mBriefProducts;
	}
}
