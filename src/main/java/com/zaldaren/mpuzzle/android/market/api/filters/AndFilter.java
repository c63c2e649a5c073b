package com.zaldaren.mpuzzle.android.market.api.filters;

import b.a.a.d.f;
import b.a.a.d.g;

import com.zaldaren.mpuzzle.android.market.api.data.Product;

public class AndFilter implements ProductFilter {
	private ProductFilter mA;
	private ProductFilter mB;
	
	/**
	 * Both parts must be non-null, or getWhereCondition throws. FilterFactory.and only builds one
	 * when both are present.
	 */
	public AndFilter(ProductFilter a, ProductFilter b) {
		mA = a;
		mB = b;
	}
	
	@Override
	public g getWhereCondition(f<Product> qb) {
		return qb.b(mA.getWhereCondition(qb), mB.getWhereCondition(qb));
	}
}
