package com.rentania.mpuzzle.android.game.fragments.notifications

import app.puzzle.model.Notification2
import com.rentania.mpuzzle.android.game.fragments.MvpView
import notifications.NewsNotificationsView

/**
 * Presenter of the news tab: loads the notification list, opens, removes or clears entries and
 * refreshes the unread mark.
 */
interface NotificationsPresenter : MvpView<NewsNotificationsView> {
    fun checkUnreadNotifications()
    fun loadNotifications()
    fun selectNotification(notification: Notification2)
    fun removeNotification(notification: Notification2)
    fun removeAllNotifications()
}
