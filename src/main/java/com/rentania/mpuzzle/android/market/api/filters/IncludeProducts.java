/*
 * Product filter that keeps only products whose code appears in the array given at construction,
 * using an IN condition.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class IncludeProducts implements ProductFilter {
	private Object[] mProducts;
	
	/**
	 * FilterFactory.include casts its String array to Object[] so it arrives as the whole array.
	 */
	public IncludeProducts(Object... pProducts) {
		mProducts = pProducts;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> pQueryBuilder) {
		return ProductDao.Properties.Code.in(mProducts);
	}
}
