/*
 * Restricts a product query to a single category id.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class IncludeCategory extends ProductFilterAdapter
{
	private long mCategoryId;

	public IncludeCategory(long categoryId)
	{
		this.mCategoryId = categoryId;
	}
	
	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb)
	{
		// Equality on CategoryId with the stored long; no joins are added, so it combines with and
		// or or filters through the where condition alone.
		return ProductDao.Properties.CategoryId.eq(mCategoryId);
	}
}
