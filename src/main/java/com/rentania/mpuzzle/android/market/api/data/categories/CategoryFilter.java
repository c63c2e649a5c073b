/*
 * Contract for turning a market category into a product list: implementations query the DAO
 * session, optionally narrowed by a caller's product filter.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;
import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.filters.ProductFilter;

import java.util.List;

public interface CategoryFilter {
	List<Product> getProducts(MarketDaoSession pSession, ProductFilter pFilter);
}
