/*
 * Lists products outside category 19, newest added first. It replaces the base where list
 * outright, so the getWhere hooks are never consulted here.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.DaoSession;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class New extends DefaultCategoryFilter {

    @Override
    protected Property getOrder() {
        return ProductDao.Properties.AddedTime;
    }

    @Override
    protected OrderType getOrderType() {
        return OrderType.DESC;
    }

    /**
     * With a caller filter this list grows to two conditions, which getQuery passes to where in
     * swapped order; since they are combined with AND, the result is the same.
     */
    @Override
    protected List<WhereCondition> getWhereList(DaoSession ds, QueryBuilder<Product> builder) {
        ArrayList<WhereCondition> list = new ArrayList<>();
        WhereCondition cond = ProductDao.Properties.CategoryId.notEq(19);
        if (cond != null) {
            list.add(cond);
        }
        return list;
    }
}
