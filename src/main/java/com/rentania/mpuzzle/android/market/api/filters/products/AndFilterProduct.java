/*
 * Combines two product filters so that both their where conditions and their joins apply to one
 * product query.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AndFilterProduct extends ProductFilterAdapter
{
	private ProductFilter mA = null;
	private ProductFilter mB = null;
	
	public AndFilterProduct(ProductFilter a, ProductFilter b) 
	{
		mA = a;
		mB = b;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb) 
	{
		WhereCondition A = mA.getWhereCondition(qb);
		WhereCondition B = mB.getWhereCondition(qb);
		
		// Operands that yield no condition are skipped: two conditions are joined with and, one is
		// returned alone, and none gives null so the caller adds no where clause.
		if(A != null && B != null)
			return qb.and(A, B);
		else
			if(A != null)
				return A;
			else
				if(B != null)
					return B;
		return null;
	}

	@Override
	public void applyJoins(QueryBuilder<Product> qb)
	{
		// Joins are not merged; each operand adds its own joins to the builder, a first and then
		// b.
		mA.applyJoins(qb);
		mB.applyJoins(qb);
	}

}
