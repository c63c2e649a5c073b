/*
 * Selects products with payment value 1 and level 0, ordered by weight ascending as in the base
 * class. getWhereList is overridden so both conditions are sent, and getQuery combines them with
 * AND.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.DaoSession;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class Free extends DefaultCategoryFilter {

	@Override
	protected WhereCondition getWhere(QueryBuilder<Product> builder) {
		return ProductDao.Properties.Payment.eq(1);
	}

	protected WhereCondition getExcludeWhere(QueryBuilder<Product> builder) {
		return ProductDao.Properties.Level.eq(0);
	}

	/**
	 * Produces two conditions. A caller filter raises the count to three, the largest count
	 * getQuery applies.
	 */
	@Override
	protected List<WhereCondition> getWhereList(DaoSession ds, QueryBuilder<Product> builder) {
		ArrayList<WhereCondition> list = new ArrayList<>();
		WhereCondition where = getWhere(ds, builder);
		WhereCondition exclude = getExcludeWhere(builder);
		if (where != null) {
			list.add(where);
		}
		if (exclude != null) {
			list.add(exclude);
		}
		return list;
	}

}
