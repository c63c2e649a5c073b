/*
 * Restricts a product query to a given set of product codes.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import java.util.Collection;
import java.util.Collections;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class IncludeProducts extends ProductFilterAdapter
{
	private Collection<String> mProducts;

	/**
	 * A single code is wrapped in an immutable one-element list.
	 */
	public IncludeProducts(String product)
	{
		mProducts = Collections.singletonList(product);
	}

	/**
	 * The collection is kept by reference, so later changes to it show up in conditions built
	 * afterwards.
	 */
	public IncludeProducts(Collection<String> products)
	{
		mProducts = products;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Product> qb)
	{
		// IN over the stored codes; joins come from the adapter's empty default.
		return ProductDao.Properties.Code.in(mProducts);
	}
}
