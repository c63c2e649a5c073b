/*
 * Serializable snapshot of unread news and game counts and the selected notification tab.
 */
package com.rentania.mpuzzle.android.game.fragments

import notifications.NotificationTab
import java.io.Serializable

data class NotificationsPresenterState(
    var unreadNewsCount: Int,
    var unreadGamesCount: Int,
    var currentTab: NotificationTab
) : Serializable
