/*
 * Presents the News and Games tabs of a notification popup. Attaching a view marks the popup as
 * current and passes the manager's paused flag to the view as the Games tab state. dismiss
 * subscribes to the manager's results and then clears the current popup. Each result updates the
 * held NotificationsState, creating it if missing, and pushes the selected tab and unread counts
 * to the view. Subscriptions are kept in a CompositeDisposable that is cleared on detach.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

class NewsGamesTabPresenter(
    coroutineScope: CoroutineScope,
    private val gameNotificationManager: NotificationController,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val startTabType: TabType,
    private var state: NotificationsState?,
) : BasePresenter2<TabCallbacks>(coroutineScope),
    TabView {

    private val disposables = CompositeDisposable()

    override fun attachView(view: TabCallbacks) {
        super.attachView(view)
        showNotificationPopup()
        view.onGameTabEnabled(gameNotificationManager.isPaused())
        // Selects the start tab only when the manager is paused and no state was supplied or built
        // yet.
        if (gameNotificationManager.isPaused() && state == null) {
            this.view?.onTabSelected(startTabType)
        }
    }

    override fun detachView() {
        super.detachView()
        // clear disposes the current subscriptions but leaves the container usable for a later
        // attach.
        disposables.clear()
    }

    override fun selectTab(selectedTab: TabType) {
        evritoAnalyticsManager.trackButtonPressed(selectedTab.toString())
        // Before any state exists, the press is tracked but the selection is not stored.
        state?.currentTab = selectedTab
    }

    override fun getState(): NotificationsState? {
        return state
    }

    override fun dismiss() {
        // Work runs on the IO scheduler and results arrive on the main thread, so onStateUpdated
        // and the view calls run there.
        gameNotificationManager.getResultsFlow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .share()
            .subscribe(::onStateUpdated)
            .let(disposables::add)
        gameNotificationManager.clearCurrent()
    }

    private fun onStateUpdated(unreadCount: NotificationsStatus) {
        // An existing state keeps its current tab and only has its counts replaced; a tab is
        // chosen from the counts only when the state is first created.
        val result = state ?: createState(unreadCount.unreadNewsCount, unreadCount.unreadGamesCount)
        result.unreadNewsCount = unreadCount.unreadNewsCount
        result.unreadGamesCount = unreadCount.unreadGamesCount
        state = result
        updateView()
    }

    private fun showNotificationPopup() {
        gameNotificationManager.setCurrent(PopupType.NEWS_AND_GAME_POPUP)
    }

    private fun createState(newNews: Int, newGames: Int): NotificationsState {
        val type = when {
            startTabType == TabType.Games -> TabType.Games
            // Example: 0 news and 3 games picks Games, while 1 news and 5 games picks News, since
            // any unread news leads to News unless the start tab is Games.
            newNews == 0 && newGames > newNews -> TabType.Games
            else -> TabType.News
        }
        return NotificationsState(newNews, newGames, type)
    }

    private fun updateView() {
        // Nothing is pushed to the view until a state exists.
        val state = state ?: return
        view?.onTabSelected(state.currentTab)
        // The Games count is shown only while the manager is paused, the same flag passed as the
        // Games tab state on attach.
        if (gameNotificationManager.isPaused()) {
            view?.onTabValueUpdated(TabType.Games, state.unreadGamesCount)
        }
        view?.onTabValueUpdated(TabType.News, state.unreadNewsCount)
    }
}
