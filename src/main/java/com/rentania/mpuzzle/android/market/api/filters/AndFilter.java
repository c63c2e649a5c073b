/*
 * Combines two product filters so that a product must satisfy both; each operand builds its
 * condition against the same query builder.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.market.api.data.Product;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class AndFilter implements ProductFilter {
	private ProductFilter mA;
	private ProductFilter mB;
	
	public AndFilter(ProductFilter pA, ProductFilter pB) {
		mA = pA;
		mB = pB;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> pQueryBuilder) {
		// Both operands must be non-null; FilterFactory.and builds this only when both are
		// present.
		return pQueryBuilder.and(mA.getWhereCondition(pQueryBuilder), mB.getWhereCondition(pQueryBuilder));
	}
}
