package com.zaldaren.mpuzzle.android.market.api.filters;

import b.a.a.d.f;
import b.a.a.d.g;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class IncludeProducts implements ProductFilter {
	private Object[] mProducts;

	/**
	 * Counterpart of ExludeProducts: same Code property and stored array, passed to a instead of
	 * b.
	 */
	public IncludeProducts(Object... products){
		mProducts = products;
	}
	
	@Override
	public g getWhereCondition(f<Product> qb) {
		return ProductDao.Properties.Code.a(mProducts);
	}

}
