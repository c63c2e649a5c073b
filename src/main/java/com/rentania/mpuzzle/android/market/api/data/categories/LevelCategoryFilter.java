/*
 * Same category-id filter as Normal, but orders results by the level property ascending instead of
 * by weight; the factory uses it for one fixed category id.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.Property;

public class LevelCategoryFilter extends Normal {

	public LevelCategoryFilter(long pId) {
		super(pId);
	}
	
	@Override
	protected OrderType getOrderType() {
		return OrderType.ASC;
	}
	
	@Override
	@SuppressWarnings("rawtypes")
	protected Property getOrder() {
		return ProductDao.Properties.Level;
	}
}
