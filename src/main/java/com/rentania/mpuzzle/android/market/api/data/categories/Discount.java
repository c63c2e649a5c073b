/*
 * Lists products whose code has a price schedule running now. The session-aware getWhere loads
 * every price schedule and keeps the codes of active ones where start is at or before server time
 * and end is after it.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;
import com.rentania.mpuzzle.android.market.api.data.PriceSchedule;
import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;
import com.rentania.utils.server.ServerUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class Discount extends DefaultCategoryFilter {
	
	@Override
	protected WhereCondition getWhere(MarketDaoSession pSession, QueryBuilder<Product> pQueryBuilder) {
		List<PriceSchedule> priceSchedules = pSession.getPriceScheduleDao().loadAll();
		List<String> productsCodes = new ArrayList<String>(priceSchedules.size());
		for(PriceSchedule schedule :  priceSchedules) {
			// Server time is read again for each schedule, so each window test uses a fresh value.
			long currentTime = ServerUtils.getServerTime();
			if(schedule != null && schedule.isActive() && schedule.getStart() <=  currentTime && schedule.getEnd() > currentTime) 
				productsCodes.add(schedule.getCode());
		}
		
		// With no running schedule the IN list is empty.
		return ProductDao.Properties.Code.in(productsCodes);
	}

}
