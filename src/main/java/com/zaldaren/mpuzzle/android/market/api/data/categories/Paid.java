package com.zaldaren.mpuzzle.android.market.api.data.categories;

import b.a.a.d.f;
import b.a.a.d.g;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class Paid extends DefaultCategoryFilter {
	protected g getWhere(f<Product> qb) {
		return ProductDao.Properties.Payment.b(1);
	}
}
