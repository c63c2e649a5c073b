/*
 * Matches a single notification by its id.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.entities.NotificationDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class NotificationId implements NotificationFilter
{
	String mId = null;
	
	public NotificationId(String id)
	{
		this.mId = id;
	}

	@Override
	public WhereCondition getWhereCondition(
			QueryBuilder<Notification> qb) 
	{
		// Equality on the Id column with the stored string; the builder is not consulted, so the
		// same condition fits any notification query.
		return NotificationDao.Properties.Id.eq(mId);
	}

}
