/*
 * Joins two ProductFilters: each is asked for its condition on the same builder, and the builder's
 * b combines the two. Both members must be non-null; FilterFactory.and only creates this when they
 * are.
 */
package com.zaldaren.mpuzzle.android.market.api.filters;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.data.Product;

public class AndFilter implements ProductFilter {
	private ProductFilter mA;
	private ProductFilter mB;
	
	public AndFilter(ProductFilter a, ProductFilter b) {
		mA = a;
		mB = b;
	}
	
	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb) {
		return qb.b(mA.getWhereCondition(qb), mB.getWhereCondition(qb));
	}
}
