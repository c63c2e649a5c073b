/*
 * Contract for product filters: each yields one where condition for a product query builder, which
 * category filters AND into their query.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.market.api.data.Product;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public interface ProductFilter {
	WhereCondition getWhereCondition(QueryBuilder<Product> pQueryBuilder);
}
