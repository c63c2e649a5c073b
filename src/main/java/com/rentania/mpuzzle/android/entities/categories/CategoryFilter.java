package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.DaoSession;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;

import java.util.List;

/**
 * Loads the products of a category, optionally narrowed by a product filter.
 */
public interface CategoryFilter {
	/**
	 * A null filter is allowed and leaves only the category's own conditions.
	 */
	List<Product> getProducts(DaoSession daoSession, ProductFilter filter);
}
