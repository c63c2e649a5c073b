/*
 * Contract for category-specific product queries: an implementation takes a DAO session and an
 * optional ProductFilter and returns the matching Product list.
 */
package com.zaldaren.mpuzzle.android.market.api.data.categories;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;

import java.util.List;

public interface CategoryFilter {
	List<Product> getProducts(DaoSession daoSession, ProductFilter productFilter);
}
