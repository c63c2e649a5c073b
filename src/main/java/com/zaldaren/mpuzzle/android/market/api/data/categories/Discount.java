/*
 * Category filter that restricts products to codes of price schedules running at the current
 * server time, read from all stored PriceSchedule rows.
 */
package com.zaldaren.mpuzzle.android.market.api.data.categories;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;
import com.zaldaren.mpuzzle.android.market.api.MarketPreferences;
import com.zaldaren.mpuzzle.android.market.api.data.PriceSchedule;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

import java.util.ArrayList;
import java.util.List;

public class Discount extends DefaultCategoryFilter {
    protected WhereCondition getWhere(DaoSession daoSession, QueryBuilder<Product> qb) {
        List<PriceSchedule> activePrice = daoSession.getPriceScheduleDao().loadAll();
        List<Object> codes = new ArrayList<Object>(activePrice.size());

        // A schedule counts only if it is non-null, flagged active, and its window contains the
        // server time, with start inclusive and end exclusive. With start 100 and end 200, time
        // 150 keeps its code but time 200 drops it.
        for (PriceSchedule priceSchedule : activePrice) {
            long serverTime = MarketPreferences.getServerTime();
            if (priceSchedule != null
                    && priceSchedule.isActive()
                    && (priceSchedule.getStart() <= serverTime)
                    && (priceSchedule.getEnd() > serverTime)) {
                codes.add(priceSchedule.getCode());
            }
        }

        return ProductDao.Properties.Code.a(codes);
    }

}
