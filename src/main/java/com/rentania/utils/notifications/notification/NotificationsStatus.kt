/*
 * Pairs unread news and game counts and reports whether their sum is positive.
 */
package com.rentania.utils.notifications.notification

data class NotificationsStatus(
    val unreadNewsCount: Int,
    val unreadGamesCount: Int
) {
    val hasUnread: Boolean get() = unreadNewsCount + unreadGamesCount > 0
}
