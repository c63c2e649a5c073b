/*
 * Drops products whose code is among a given set of values.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ExludeProducts extends ProductFilterAdapter
{
	private Object[] mProducts;

	/**
	 * The varargs array is stored as passed and later used directly as the NOT IN values, each
	 * element compared with the Code column.
	 */
	public ExludeProducts(Object... products)
	{
		mProducts = products;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb)
	{
		return ProductDao.Properties.Code.notIn(mProducts);
	}

}
