package com.rentania.mpuzzle.android.game.fragments.notifications

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.NotificationsPresenterState
import notifications.NotificationTab

interface NotificationsNewsPresenter : MvpView {
    /**
     * Nullable, so callers must handle a presenter that reports no state.
     */
    val state: NotificationsPresenterState?

    fun onTabSelected(selectedTab: NotificationTab)
    fun loadData()
}
