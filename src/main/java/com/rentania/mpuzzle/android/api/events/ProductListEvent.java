/*
 * Wraps a list of shop products in an event carrying the request ticket passed to the base event.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.model.legacy.shop.Product;

import java.util.List;

public class ProductListEvent extends BaseEvent
{
	private List<Product> mProductList;

	public ProductListEvent(RequestTicket ticket, List<Product> items)
	{
		super(ticket);
		mProductList = items;
	}

	public List<Product> getData()
	{
		// Returns the stored list reference itself, so callers share it.
		return mProductList;
	}
}
