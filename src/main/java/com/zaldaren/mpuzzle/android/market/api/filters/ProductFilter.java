package com.zaldaren.mpuzzle.android.market.api.filters;

import b.a.a.d.f;
import b.a.a.d.g;

import com.zaldaren.mpuzzle.android.market.api.data.Product;

/**
 * Builds one condition against the given builder. AndFilter and NameProductFilter also use qb to
 * join parts.
 */
public interface ProductFilter {
	g getWhereCondition(f<Product> qb);
}
