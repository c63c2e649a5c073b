/*
 * Drives the notification tabs screen. On attach it records where the popup was opened from and
 * sets up the tabs. loadData then listens for notification status updates on the main thread and
 * asks for an unread check. The first status builds the presenter state and picks the opening tab;
 * later statuses only refresh the unread counts, and every update redraws the current tab and
 * badges. State can also come in through the constructor, and is then kept as is.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.NotificationsPresenterState
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import com.rentania.utils.notifications.notification.NotificationsStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import notifications.NotificationTab
import notifications.NotificationTabsView

internal class NotificationTabsPresenter(
    coroutineScope: CoroutineScope,
    private val gameNotificationManager: NotificationManager2,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val startTabType: NotificationTab,
    private var state: NotificationsPresenterState? = null
) : BasePresenter<NotificationTabsView>(coroutineScope),
    NotificationsNewsPresenter {

    private val disposables = CompositeDisposable()

    override fun attachView(view: NotificationTabsView) {
        super.attachView(view)
        setStartLocation()
        view.initTabsViews(gameNotificationManager.isLanviTecNotificationsEnabled)

        // With no state yet, the start tab is shown at once; state passed in has its own tab shown
        // on the next status update instead.
        if (gameNotificationManager.isLanviTecNotificationsEnabled && state == null) {
            this.view?.showTab(startTabType)
        }
    }

    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    /**
     * Выставляем место открытия попапа нотификаций
     */
    private fun setStartLocation() {
        gameNotificationManager.notificationPopupStartFromLocation = LanviTecLocation.NEWS_AND_GAME_POPUP
    }

    override fun getState(): NotificationsPresenterState? = state

    override fun loadData() {
        // The subscription is made before the unread check starts, so the presenter is already
        // listening when the check runs; distinctUntilChanged drops a status equal to the one
        // before it.
        disposables.add(
            gameNotificationManager.notificationsUpdatePublisher
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(::onNotificationsUpdated)
        )

        gameNotificationManager.checkUnreadNotificationsAsync()
    }

    override fun onTabSelected(selectedTab: NotificationTab) {
        evritoAnalyticsManager.sendButtonPressed(selectedTab.toString())
        // Until the first status arrives, state is null, so the tab choice is only reported to
        // analytics and not stored.
        state?.currentTab = selectedTab
    }

    private fun onNotificationsUpdated(status: NotificationsStatus) {
        if (state == null) {
            state =
                createState(status.unreadNewsCount, status.unreadGamesCount)
        }

        state?.apply {
            unreadNewsCount = status.unreadNewsCount
            unreadGamesCount = status.unreadGamesCount
        }

        updateViews()
    }

    private fun updateViews() {
        state?.let {
            view?.showTab(it.currentTab)
            // The Games badge is set only when that feature flag is on; News always gets its
            // count.
            if (gameNotificationManager.isLanviTecNotificationsEnabled) {
                view?.showNotificationsCount(NotificationTab.Games, it.unreadGamesCount)
            }
            view?.showNotificationsCount(NotificationTab.News, it.unreadNewsCount)
        }
    }

    private fun createState(
        newNews: Int,
        newGames: Int
    ): NotificationsPresenterState {
        // Games wins when it is the start tab. Otherwise Games opens only when there are no unread
        // news but more unread games: news 0, games 2 gives Games, while news 0, games 0 or news
        // 1, games 5 gives News.
        val currentTab = when {
            startTabType == NotificationTab.Games -> NotificationTab.Games
            newGames <= newNews -> NotificationTab.News
            newNews == 0 -> NotificationTab.Games
            else -> NotificationTab.News
        }

        return NotificationsPresenterState(newNews, newGames, currentTab)
    }
}
