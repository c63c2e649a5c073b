/*
 * Matches product bundles whose Code column equals a given string, for use in product bundle
 * queries.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.ProductBundleDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ProductBundleCode implements ProductBundleFilter
{
	String mCode = null;
	
	public ProductBundleCode(String code)
	{
		this.mCode = code;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<ProductBundle> qb) 
	{
		// Built from the Code property alone, so the builder passed in serves only to satisfy the
		// interface.
		return ProductBundleDao.Properties.Code.eq(mCode);
	}
}
