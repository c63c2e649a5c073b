/*
 * Restricts a product query to products whose code has a purchase record in the restored or
 * purchased state. It first runs its own query on the purchase state table through the data
 * controller's DAO session, collects the matching codes, and turns them into an IN list on the
 * product code, so unlike the join-based purchase filters it works through getWhereCondition
 * alone. The lookup repeats on each call, so the list follows the purchase table at the time the
 * condition is built.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.android.entities.PurchasedStateDao;
import com.rentania.mpuzzle.android.market.api.DataController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class IncludeRestoredPurchased extends ProductFilterAdapter {

    private final DataController mDataController;

    public IncludeRestoredPurchased(DataController dataController) {
        mDataController = dataController;
    }

    @Override
    public WhereCondition getWhereCondition(QueryBuilder<Product> qb) {
        // The database is queried here, on every call, before the condition object is made.
        List<String> list = getPurchasedRestoredCodes();
        return ProductDao.Properties.Code.in(list);
    }

    @NonNull
    private List<String> getPurchasedRestoredCodes() {
        PurchasedState.PurchasedTypeConverter purchasedTypeConverter = new PurchasedState.PurchasedTypeConverter();
        // Both states go through the entity's own type converter, so the integers match how
        // PurchaseType values are stored in the column.
        Integer restoredType = purchasedTypeConverter.convertToDatabaseValue(PurchasedState.PurchaseType.RESTORED);
        Integer purchasedType = purchasedTypeConverter.convertToDatabaseValue(PurchasedState.PurchaseType.PURCHASED);

        QueryBuilder<PurchasedState> qbPurchasedState = mDataController.getDaoSession().getPurchasedStateDao().queryBuilder();
        WhereCondition where1 = PurchasedStateDao.Properties.PurchaseState.eq(restoredType);
        WhereCondition where2 = PurchasedStateDao.Properties.PurchaseState.eq(purchasedType);
        // The two equality tests are or-ed, so a record in either state is returned.
        qbPurchasedState = qbPurchasedState.where(qbPurchasedState.or(where1, where2));
        List<PurchasedState> purchasedStates = qbPurchasedState.list();
        List<String> list = new ArrayList<>();
        // Only codes are kept; a code recorded more than once appears more than once, which does
        // not change the IN result.
        for (PurchasedState purchasedState : purchasedStates) {
            list.add(purchasedState.getCode());
        }
        return list;
    }
}
