/*
 * Contract for product criteria in two parts: an optional where condition, null meaning none, and
 * joins that an implementation adds straight onto the builder.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public interface ProductFilter
{
	@Nullable
	WhereCondition getWhereCondition(QueryBuilder<Product> qb);

	void applyJoins(QueryBuilder<Product> qb);
}
