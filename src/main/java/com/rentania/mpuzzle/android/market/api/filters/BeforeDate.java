/*
 * Notification filter that keeps notifications whose end date is at or after the given timestamp.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.api.model.legacy.Notification;
import com.rentania.mpuzzle.android.market.api.data.NotificationDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class BeforeDate implements NotificationFilter {
	long mDate = 0;
	
	public BeforeDate(long date) {
		mDate = date;
	}

	@Override
	public WhereCondition getWhereCondition(
			QueryBuilder<Notification> pQueryBuilder) {
		// Uses ge, so a notification ending exactly at mDate still passes.
		return NotificationDao.Properties.EndDate.ge(mDate);
	}

}
