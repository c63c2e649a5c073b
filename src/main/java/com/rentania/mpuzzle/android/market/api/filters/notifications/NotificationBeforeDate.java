/*
 * Keeps notifications whose creation timestamp is at or before a given moment.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.entities.NotificationDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class NotificationBeforeDate implements NotificationFilter
{
	long mDate = 0;
	public NotificationBeforeDate(long date) 
	{
		mDate = date;
	}
	
	public WhereCondition getWhereCondition(QueryBuilder<Notification> qb) 
	{
		// le is inclusive, so a notification created exactly at mDate is kept; the builder
		// argument is not used.
		return NotificationDao.Properties.CreateTimestamp.le(mDate);
	}

}
