/*
 * Declares the contract for the news-notifications presenter: it exposes its saved state, reacts
 * to tab selection, and loads data into a NotificationTabsView.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.NotificationsPresenterState
import notifications.NotificationTab
import notifications.NotificationTabsView

interface NotificationsNewsPresenter : MvpView<NotificationTabsView> {
    fun getState(): NotificationsPresenterState?

    fun onTabSelected(selectedTab: NotificationTab)
    fun loadData()
}
