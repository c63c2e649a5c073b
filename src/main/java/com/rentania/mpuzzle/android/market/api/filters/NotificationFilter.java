/*
 * Contract for notification filters: each turns itself into a where condition against a
 * notification query builder.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.api.model.legacy.Notification;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public interface NotificationFilter {
	WhereCondition getWhereCondition(QueryBuilder<Notification> pQueryBuilder);
}
