/*
 * Product filter holding an array of product codes, passed whole to the Code property's a;
 * FilterFactory.include builds it from the given ids.
 */
package com.zaldaren.mpuzzle.android.market.api.filters;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class IncludeProducts implements ProductFilter {
	private Object[] mProducts;

	public IncludeProducts(Object... products){
		mProducts = products;
	}
	
	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb) {
		return ProductDao.Properties.Code.a(mProducts);
	}

}
