/*
 * A Category built with a null first argument that keeps only products not matching an installed
 * external package, binding each kept product to itself and its DAO session; filtered lookups
 * ignore the filter.
 */
package com.rentania.mpuzzle.android.entities;

import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.List;

public class SearchCategory extends Category {

    public SearchCategory(DaoSession pMarketDaoSession) {
        super(null, pMarketDaoSession);
    }

    @Override
    public void setProducts(List<Product> products) {
        // Fetched once before filtering, so every product is checked against the same list.
        final List<String> localCodes = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
        final SearchCategory category = this;

        // Collections2.filter gives a lazy view; copying it runs the predicate once per product
        // here, so the binding happens before super stores the list.
        super.setProducts(Lists.newArrayList(Collections2.filter(products, new Predicate<Product>() {
            @Override
            public boolean apply(Product input) {
                if (localCodes.contains(input.getCode())) {
                    return false;
                } else {
                    // Only kept products are bound; dropped ones are left untouched.
                    input.setCategory(category);
                    input.__setDaoSession(daoSession);
                    return true;
                }
            }
        })));
    }

    @Override
    public List<Product> getProducts(ProductFilter pFilter) {
        // pFilter is ignored; callers always get the full stored list.
        return getProducts();
    }
}
