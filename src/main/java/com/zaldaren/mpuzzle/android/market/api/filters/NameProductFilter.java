/*
 * Search filter that matches one text pattern against a product's Name, Tags and Description, with
 * the builder's a combining the three conditions.
 */
package com.zaldaren.mpuzzle.android.market.api.filters;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

public class NameProductFilter implements ProductFilter {
	private String mMaskLike;
	
	public NameProductFilter(String mask) {
		// Each whitespace character becomes % and the text is wrapped in %, so "red car" gives
		// "%red%car%". A null mask throws NullPointerException here.
		mMaskLike = '%' + mask.replaceAll("\\s", "%") + '%';
	}
	
	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb) {
		return qb
				 .a(ProductDao.Properties.Name.a(mMaskLike), 
					 ProductDao.Properties.Tags.a(mMaskLike), 
					 ProductDao.Properties.Description.a(mMaskLike));
	}
}
