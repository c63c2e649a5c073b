/*
 * Selects products whose payment value is anything but 1, the complement of Free's payment test.
 * They are sorted by popularity ascending, so the lowest popularity values come first.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class Paid extends DefaultCategoryFilter {

	@Override
	protected WhereCondition getWhere(QueryBuilder<Product> builder) {
		return ProductDao.Properties.Payment.notEq(1);
	}

	@Override
	protected OrderType getOrderType() {
		return OrderType.ASC;
	}

	@Override
	protected Property getOrder() {
		return ProductDao.Properties.Popularity;
	}

}
