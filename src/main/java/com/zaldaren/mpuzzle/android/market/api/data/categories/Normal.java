package com.zaldaren.mpuzzle.android.market.api.data.categories;

import b.a.a.d.f;
import b.a.a.d.g;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class Normal extends DefaultCategoryFilter {
	/**
	 * Category id fixed at construction; every condition this instance builds uses it.
	 */
	private long mId;
	public Normal(long id) {
		mId = id;
	}
	
	protected g getWhere(f<Product> qb) {
		return ProductDao.Properties.CategoryId.a(mId);
	}
}
