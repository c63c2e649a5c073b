/*
 * Product filter holding an array of product codes, passed whole to the Code property's b.
 * FilterFactory builds it from explicit ids or from the ids of packages found on external storage.
 */
package com.zaldaren.mpuzzle.android.market.api.filters;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class ExludeProducts implements ProductFilter {
	private Object[] mProducts;

	public ExludeProducts(Object... products){
		mProducts = products;
	}
	
	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb) {
		return ProductDao.Properties.Code.b(mProducts);
	}

}
