/*
 * Free-text product search that matches the query against name, tags or description with a LIKE
 * pattern.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class NameProductFilter implements ProductFilter {
	private String mMaskLike;
	public NameProductFilter(String pName) {
	
		// Each whitespace character becomes a wildcard, so "red car" gives "%red%car%", matching
		// both words in order with anything between.
		mMaskLike = "%" + pName.replaceAll("\\s", "%") + "%";
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> pQueryBuilder) {
		// A match in any one of the three fields is enough.
		return pQueryBuilder.or(
				ProductDao.Properties.Name.like(mMaskLike), 
				ProductDao.Properties.Tags.like(mMaskLike),
				ProductDao.Properties.Description.like(mMaskLike));
	}

}
