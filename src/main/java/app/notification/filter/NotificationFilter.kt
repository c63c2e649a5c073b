/*
 * Declares a factory of notification query conditions: single-column comparisons, plus combined
 * filters built from them and returned as one Condition or a list.
 */
package app.notification.filter

import app.db.query.Condition
import app.puzzle.model.Notification2.NotificationType

/**
 * Фильтр для получения уведомлений из БД
 */
interface NotificationFilter
{
    fun beforeEndDate(): Condition

    fun excludeType( type: NotificationType ): Condition

    fun getSocialNotificationsFilter(): List<Condition>

    fun getVisibleNotificationsFilter(): List<Condition>

    fun id( id: String ): Condition

    fun unread(): Condition

    fun unreadNewsFilter(): Condition

    fun visible(): Condition

    fun visibleFilter(): Condition

    fun withType( type: NotificationType ): Condition
}
