/*
 * Callbacks a shop fragment needs from its host: forwarding a pressed item id, running a filtered
 * product search, and reaching the market controller.
 */
package com.zaldaren.mpuzzle.android.widget.fragments;

import com.zaldaren.mpuzzle.android.market.api.MarketController;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;

public interface IShopFragmentListener
{
	public void onViewPressed(String id);
	public Category search(ProductFilter filter);
	public MarketController getMarketController();
}
