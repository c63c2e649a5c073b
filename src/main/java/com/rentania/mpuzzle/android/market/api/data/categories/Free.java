/*
 * Selects products whose payment value equals 1 and whose level is 0, returning these as two
 * separate conditions that the base class ANDs.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;
import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class Free extends DefaultCategoryFilter {
	
	@Override
	protected WhereCondition getWhere(QueryBuilder<Product> pQueryBuilder) {
		// Paid uses the complement of this payment test.
		return ProductDao.Properties.Payment.eq(1);
	}
	
	protected WhereCondition getExcludeWhere(QueryBuilder<Product> pQueryBuilder) {
		return ProductDao.Properties.Level.eq(0);
	}

	@Override
	protected List<WhereCondition> getWhereList(MarketDaoSession pSession, QueryBuilder<Product> pQueryBuilder) {
		ArrayList<WhereCondition> result = new ArrayList<WhereCondition>();
		WhereCondition main = getWhere(pSession, pQueryBuilder);
		// Both conditions go into the list; with a caller filter this makes three, the largest
		// count getQuery applies.
		WhereCondition excluded = getExcludeWhere(pQueryBuilder);
		
		if (main != null) 
			result.add(main);
		if (excluded != null) 
			result.add(excluded);
		
		return result;
	}
}
