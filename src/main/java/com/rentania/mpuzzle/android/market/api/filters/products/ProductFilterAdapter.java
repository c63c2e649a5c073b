/*
 * Do-nothing base for product filters, giving no condition and no joins, so subclasses override
 * only the part they need; the null condition tells the and and or combinators to skip that
 * operand.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ProductFilterAdapter implements ProductFilter
{
	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb)
	{
		return null;
	}

	@Override
	public void applyJoins(QueryBuilder<Product> qb)
	{

	}
}
