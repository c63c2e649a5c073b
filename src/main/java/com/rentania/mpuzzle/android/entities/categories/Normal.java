/*
 * Keeps products whose category id equals the one given at construction, listing the most recently
 * added first.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class Normal extends DefaultCategoryFilter {
	/**
	 * Category id compared against each product's CategoryId column; it is fixed for the filter's
	 * life.
	 */
	private long mId;

	public Normal(long id) {
		mId = id;
	}

	@Override
	protected WhereCondition getWhere(QueryBuilder<Product> builder) {
		return ProductDao.Properties.CategoryId.eq(mId);
	}

	@Override
	protected OrderType getOrderType() {
		return OrderType.DESC;
	}

	@Override
	protected Property getOrder() {
		return ProductDao.Properties.AddedTime;
	}
}
