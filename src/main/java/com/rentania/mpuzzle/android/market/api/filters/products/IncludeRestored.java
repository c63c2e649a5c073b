/*
 * Limits a product query to products that have a purchase record in the restored state, by adding
 * a join rather than a where condition.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.android.entities.PurchasedStateDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class IncludeRestored extends ProductFilterAdapter {

    @Override
    public void applyJoins(QueryBuilder<Product> qb) {
        PurchasedState.PurchasedTypeConverter purchasedTypeConverter = new PurchasedState.PurchasedTypeConverter();
        // The state is converted the way the entity stores it, so the integer tested in the join
        // matches the column.
        Integer purchasedType = purchasedTypeConverter.convertToDatabaseValue(PurchasedState.PurchaseType.RESTORED);
        // Joins PurchasedState on equal Code and filters the joined rows; getWhereCondition stays
        // null from the adapter, so this filter has an effect only if applyJoins is run on the
        // builder.
        qb.join(ProductDao.Properties.Code, PurchasedState.class, PurchasedStateDao.Properties.Code)
                .where(PurchasedStateDao.Properties.PurchaseState.eq(purchasedType));
    }

}
