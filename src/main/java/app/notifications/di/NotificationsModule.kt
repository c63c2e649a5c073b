/*
 * Holds the values one notifications dialog needs (coroutine scope, activity, starting tab and
 * optional saved state) and combines them with injected managers to build its presenter.
 */
package app.notifications.di

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.NotificationsPresenterState
import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsNewsPresenter
import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationTabsPresenter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import notifications.NotificationTab
import kotlinx.coroutines.CoroutineScope

/**
 * state defaults to null when there is nothing to restore, and that value is passed on to the
 * presenter unchanged.
 */
class NotificationsModule(private val coroutineScope: CoroutineScope,
                          private val activity: FragmentLikeActivity,
                          private val startTabType: NotificationTab,
                          private val state: NotificationsPresenterState? = null) {

    /**
     * Returns the tab presenter typed as the news presenter interface, so callers see only that
     * interface; the two managers come from the graph, while scope, start tab and state come from
     * the constructor.
     */
    fun provideNotificationsPresenter(gameNotificationManager: NotificationManager2,
                                      evritoAnalyticsManager: EvritoAnalyticsManager
    ): NotificationsNewsPresenter =
        NotificationTabsPresenter(coroutineScope, gameNotificationManager, evritoAnalyticsManager, startTabType, state)
}
