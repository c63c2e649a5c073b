package com.jaldavo.sdk.internal

/**
 * Counts of unread news and unread games.
 */
data class NotificationsStatus(
    val unreadNewsCount: Int,
    val unreadGamesCount: Int
) {
    /**
     * Checks the sum, e.g. 0 news and 2 games gives true.
     */
    fun hasUnread(): Boolean = unreadNewsCount + unreadGamesCount > 0
}
