/*
 * Combines two notification filters into one by joining their where conditions with the query
 * builder's and, so several criteria can be stacked on a single greenDAO notification query.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

import com.rentania.mpuzzle.android.entities.Notification;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AndFilterNotification implements NotificationFilter
{
	private NotificationFilter mA = null;
	private NotificationFilter mB = null;
	
	public AndFilterNotification(NotificationFilter a, NotificationFilter b) 
	{
		mA = a;
		mB = b;
	}

	@Override
	public WhereCondition getWhereCondition(QueryBuilder<Notification> qb) 
	{
		// Both operands build their conditions against the same builder qb; the factory creates
		// this class only when both operands are non-null.
		return qb.and(mA.getWhereCondition(qb), mB.getWhereCondition(qb));
	}

}
