package com.zaldaren.mpuzzle.android.market.api.data.categories;

import b.a.a.d.f;
import b.a.a.d.g;

import com.zaldaren.mpuzzle.android.market.api.DaoSession;
import com.zaldaren.mpuzzle.android.market.api.MarketPreferences;
import com.zaldaren.mpuzzle.android.market.api.data.PriceSchedule;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

import java.util.ArrayList;
import java.util.List;

public class Discount extends DefaultCategoryFilter {
    /**
     * Collects codes of schedules active at server time. Start is inclusive and end exclusive, so
     * start=100, end=200 matches server times 100 through 199.
     */
    protected g getWhere(DaoSession daoSession, f<Product> qb) {
        List<PriceSchedule> activePrice = daoSession.getPriceScheduleDao().loadAll();
        List<Object> codes = new ArrayList<Object>(activePrice.size());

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
