/*
 * Contract for a reusable query condition that is built against a given Product query builder.
 */
package com.zaldaren.mpuzzle.android.market.api.filters;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.data.Product;

public interface ProductFilter {
	WhereCondition getWhereCondition(QueryBuilder<Product> qb);
}
