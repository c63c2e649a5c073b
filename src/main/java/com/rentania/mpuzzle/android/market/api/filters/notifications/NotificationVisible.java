/*
 * Keeps notifications whose Hide column does not hold the hidden marker.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.entities.NotificationDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class NotificationVisible implements NotificationFilter 
{
	@Override
	public WhereCondition getWhereCondition(
			QueryBuilder<Notification> qb) 
	{
		// Hide is compared as text against the string "true" rather than as a boolean, and no
		// other value is treated as hidden.
		return NotificationDao.Properties.Hide.notEq("true");
	}

}
