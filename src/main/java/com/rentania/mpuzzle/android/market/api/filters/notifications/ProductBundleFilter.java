/*
 * Contract for product bundle criteria, mirroring the notification filter but typed to a
 * ProductBundle query builder.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

import com.rentania.mpuzzle.android.entities.ProductBundle;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public interface ProductBundleFilter
{
	public WhereCondition getWhereCondition(QueryBuilder<ProductBundle> qb);
}
