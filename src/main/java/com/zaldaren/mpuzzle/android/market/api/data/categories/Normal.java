/*
 * Category filter that limits products by CategoryId, using the id captured at construction; the
 * factory uses it for type 0 and unknown types.
 */
package com.zaldaren.mpuzzle.android.market.api.data.categories;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class Normal extends DefaultCategoryFilter {
	private long mId;
	public Normal(long id) {
		mId = id;
	}
	
	protected WhereCondition getWhere(QueryBuilder<Product> qb) {
		return ProductDao.Properties.CategoryId.a(mId);
	}
}
