/*
 * Provides a Category with a null id whose product list is supplied directly instead of being
 * queried. setProducts drops products whose code is among the local external package ids, and
 * attaches each remaining product to this category and to the market session. getProducts returns
 * that stored list whatever filter is passed.
 */
package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;
import com.rentania.mpuzzle.android.market.api.filters.ProductFilter;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.List;

public class SearchCategory extends Category {
	public SearchCategory(MarketDaoSession pMarketDaoSession) {
		super(null, pMarketDaoSession);
	}

	public void setProducts(List<Product> pProducts) {
		// The local package ids are fetched once, before filtering.
		final List<String> localCodes = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
		final SearchCategory searchCategory = this;
		// Collections2.filter returns a lazy view, and newArrayList copies it at once, so apply
		// and its side effects run once per product here.
		mProducts = Lists.newArrayList(Collections2.filter(pProducts, new Predicate<Product>() {
			@Override
			public boolean apply(Product packInfo) {
				if(localCodes.contains(packInfo.getCode())) {
					return false;
				}
				packInfo.setCategory(searchCategory);
				packInfo.__setDaoSession(mMarketDaoSession);
				return true;
			}
		}));
	}
	@Override
	public List<Product> getProducts(ProductFilter pFilter) {
		// Ignores pFilter.
		return mProducts;
	}

}
