/*
 * Builds query Condition objects for loading notifications from the database, each comparing one
 * column to a value. unreadNewsFilter and visibleFilter join these single conditions and the list
 * methods into AND groups. The date condition reads the server time when it is built, so a stored
 * condition keeps comparing against that moment.
 */
package app.notification.filter

import app.db.query.ComparisonCondition
import app.db.query.ComparisonOperator
import app.db.query.Condition
import app.db.query.GroupCondition
import app.db.query.LogicalOperator
import app.puzzle.model.Notification2.NotificationType
import app.time.ServerTimeUtils

/**
 * Фильтр уведомлений по умолчанию
 */
internal class DefaultNotificationFilter : NotificationFilter
{
    // Notifications pass while their end_timestamp is at or after the server time taken at this
    // call.
    override fun beforeEndDate(): Condition = ComparisonCondition( "end_timestamp", ComparisonOperator.GREATER_OR_EQUAL, ServerTimeUtils.getServerTime() )

    override fun excludeType( type: NotificationType ): Condition = ComparisonCondition( "server_type", ComparisonOperator.NOT_EQUAL, type.toString() )

    // Empty here, so it adds nothing to unreadNewsFilter or visibleFilter.
    override fun getSocialNotificationsFilter(): List<Condition> = listOf()

    override fun getVisibleNotificationsFilter(): List<Condition> = listOf( beforeEndDate(), visible() )

    override fun id( id: String ): Condition = ComparisonCondition( "id", ComparisonOperator.EQUAL, id )

    override fun unread(): Condition = ComparisonCondition( "viewed", ComparisonOperator.EQUAL, false )

    // Matches notifications that have not expired, are not hidden and are not viewed, and whose
    // server_type differs from the UNKNOWN type's string.
    override fun unreadNewsFilter(): Condition
    {
        val filters = mutableListOf( beforeEndDate(), visible(), unread() )

        filters += getSocialNotificationsFilter()
        filters += excludeType( NotificationType.UNKNOWN )

        return GroupCondition( LogicalOperator.AND, filters )
    }

    override fun visible(): Condition = ComparisonCondition( "hide", ComparisonOperator.EQUAL, false )

    // Here this equals getVisibleNotificationsFilter joined with AND, since the social list is
    // empty.
    override fun visibleFilter(): Condition
    {
        val filters = mutableListOf<Condition>()
        filters += getVisibleNotificationsFilter()
        filters += getSocialNotificationsFilter()

        return GroupCondition( LogicalOperator.AND, filters )
    }

    override fun withType( type: NotificationType ): Condition = ComparisonCondition( "server_type", ComparisonOperator.EQUAL, type.toString() )
}
