/*
 * Selects products whose payment value is anything but 1, the complement of Free's payment test,
 * though without Free's level condition.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class Paid extends DefaultCategoryFilter {
	
	@Override
	protected WhereCondition getWhere(QueryBuilder<Product> pQueryBuilder) {
		return ProductDao.Properties.Payment.notEq(1);
	}
}
