/*
 * Drops products belonging to one category id.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ExludeCategory extends ProductFilterAdapter
{
	private long mCategoryId;

	public ExludeCategory(long categoryId)
	{
		this.mCategoryId = categoryId;
	}
	
	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb)
	{
		// notEq on CategoryId with the stored long; no joins are needed, and the factory uses this
		// with category ids 19 and 28.
		return ProductDao.Properties.CategoryId.notEq(mCategoryId);
	}

}
