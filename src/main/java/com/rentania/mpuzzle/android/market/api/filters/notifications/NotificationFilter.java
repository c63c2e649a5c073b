/*
 * Contract for notification criteria: each implementation turns itself into a greenDAO where
 * condition for a given builder.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

import com.rentania.mpuzzle.android.entities.Notification;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public interface NotificationFilter 
{
	public WhereCondition getWhereCondition(QueryBuilder<Notification> qb);
}
