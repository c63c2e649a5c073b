/*
 * Like Normal, keeps the products of one category, but sorts them by level ascending instead of
 * newest first.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.Property;

public class LevelCategoryFilter extends Normal {

	public LevelCategoryFilter(long id) {
		super(id);
	}

	@Override
	protected OrderType getOrderType() {
		return OrderType.ASC;
	}

	@Override
	protected Property getOrder() {
		return ProductDao.Properties.Level;
	}

}
