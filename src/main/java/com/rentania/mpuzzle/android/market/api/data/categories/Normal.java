/*
 * Restricts products to one category by matching CategoryId against the id given at construction;
 * ordering and filter merging come from the base class.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class Normal extends DefaultCategoryFilter {
	private long mId;
	
	public Normal(long pId) {
		mId = pId;
	}

	@Override
	protected WhereCondition getWhere(QueryBuilder<Product> pQueryBuilder) {
		return ProductDao.Properties.CategoryId.eq(mId);
	}
}
