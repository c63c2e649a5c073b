/*
 * Combines two product filters so that a product matching either where condition passes, while the
 * joins of both operands are applied to the query.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class OrFilterProduct extends ProductFilterAdapter 
{
	private ProductFilter mA = null;
	private ProductFilter mB = null;
	
	public OrFilterProduct(ProductFilter a, ProductFilter b)
	{
		mA = a;
		mB = b;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb) 
	{
		WhereCondition A = mA.getWhereCondition(qb);
		WhereCondition B = mB.getWhereCondition(qb);
		
		// Operands that yield no condition are skipped: two conditions are joined with or, one is
		// returned alone, and none gives null so the caller adds no where clause.
		if(A != null && B != null)
			return qb.or(A, B);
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
		// Both operands add their joins to the builder unconditionally; the or covers only the
		// where conditions, not the joins.
		mA.applyJoins(qb);
		mB.applyJoins(qb);
	}

}
