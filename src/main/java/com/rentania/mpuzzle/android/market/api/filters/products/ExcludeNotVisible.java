/*
 * Drops products that are marked as not visible from a product query.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ExcludeNotVisible extends ProductFilterAdapter {
    @Override
    public WhereCondition getWhereCondition(QueryBuilder<Product> qb) {
        // Tests IsVisible with notEq(false) rather than eq(true); joins come from the adapter's
        // empty default.
        return ProductDao.Properties.IsVisible.notEq(false);
    }
}
