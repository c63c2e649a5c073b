/*
 * Restricts a product query to products flagged as free.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class IncludeFree extends ProductFilterAdapter
{

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb) 
	{
		// Tests IsFree with eq(true); in the factory's shop filter it is or-ed with the
		// owned-products filter.
		return ProductDao.Properties.IsFree.eq(true);
	}
	
}
