/*
 * Product filter that drops products whose code is in the array given at construction, using a NOT
 * IN condition.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class ExludeProducts implements ProductFilter {
	private Object[] mProducts;
	
	/**
	 * The varargs array is kept by reference, so callers pass an Object[] of codes.
	 */
	public ExludeProducts(Object... pProducts) {
		mProducts = pProducts;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> pQueryBuilder) {
		return ProductDao.Properties.Code.notIn(mProducts);
	}
}
