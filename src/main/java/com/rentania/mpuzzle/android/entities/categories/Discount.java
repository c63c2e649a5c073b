/*
 * Keeps only products whose code belongs to a price schedule that is current at server time. Order
 * is the base class's weight ascending. It uses the session-aware hook because the schedules must
 * be loaded from the database.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.DaoSession;
import com.rentania.mpuzzle.android.entities.PriceSchedule;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.utils.server.ServerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class Discount extends DefaultCategoryFilter {
    @Override
    protected WhereCondition getWhere(DaoSession ds, QueryBuilder<Product> builder) {
        List<PriceSchedule> schedules = ds.getPriceScheduleDao().loadAll();
        List<String> codes = new ArrayList<>(schedules.size());

        for (PriceSchedule pc: schedules){
            // Server time is read again for each schedule, and null entries are skipped.
            if (pc != null && pc.isActual(ServerUtils.getServerTime())){
                codes.add(pc.getCode());
            }
        }
        // Several current schedules may share a code; repeats in the list do not change the in
        // condition.
        return ProductDao.Properties.Code.in(codes);
    }
}
