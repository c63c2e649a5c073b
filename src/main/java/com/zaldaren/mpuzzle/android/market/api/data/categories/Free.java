/*
 * Category filter whose only condition is built from the Payment property with the value 1,
 * through that property's a.
 */
package com.zaldaren.mpuzzle.android.market.api.data.categories;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class Free extends DefaultCategoryFilter {
	protected WhereCondition getWhere(QueryBuilder<Product> qb) {
		return ProductDao.Properties.Payment.a(1);
	}
}
