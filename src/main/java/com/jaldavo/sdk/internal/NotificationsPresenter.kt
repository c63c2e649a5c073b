/*
 * Drives a notifications screen. On attach it subscribes to the manager's pending-notification
 * stream and pushes each list to the view; on detach it drops that subscription. Clicks are
 * dispatched by type to the router, social login or the view, and most branches then close the
 * view. Removal and loading run in coroutines on the presenter's scope, and every view call uses a
 * safe call, so it is skipped when no view is attached.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import com.jaldavo.sdk.internal.Notification2.NotificationType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialSource

internal class NotificationsPresenter(
    coroutineScope: CoroutineScope,
    private val gameNotificationsManager: NotificationController,
    private val router: NewsNotificationsRouter,
    private val socialHelper: SocialNetwork,
    private val analyticsManager: AnalyticsManager,
    private val yearReviewManager: YearReviewManager,
): BasePresenter2<NotificationsView>(coroutineScope), NotificationsContract {
    /**
     * Holds the pending-notifications subscription. clear() disposes it but leaves the container
     * usable, so a later attach can add a new one.
     */
    private var disposables = CompositeDisposable()

    private fun moveFeedDetail(notification: Notification2, hideUnsolved: Boolean) {
        coroutineScope.launch {
            // createJob runs in the context from Dispatchers.IO; the router
            // and view calls below resume in the scope's own context only after it returns.
            val puzzle = withContext(Dispatchers.IO) {
                gameNotificationsManager.createJob(notification)
            }
            router.openFeedDetail(puzzle.id, hideUnsolved)
            view?.close()
        }
    }

    private fun handleNotificationClick(notification: Notification2) {
        // Branches that return handle closing themselves or keep the view open; every other
        // branch, including else for unlisted types, falls through to close the view.
        when(notification.type) {
            NotificationType.SO_LOGIN_FB -> {
                analyticsManager.trackLoginButtonPressed("News", "Facebook")
                socialHelper.requestProfile(SocialSource.NEWS)
            }
            NotificationType.SO_BEST_WEEK -> {
                router.openBestWeek()
            }
            // Returns so the view closes only after moveFeedDetail's coroutine has created the job
            // and opened the feed detail.
            NotificationType.SO_LIKE_WAS_ADDED, NotificationType.SO_COMMENT_WAS_ADDED -> {
                moveFeedDetail(notification, false)
                return
            }
            NotificationType.SO_FRIEND_SHARE_PUZZLE -> {
                moveFeedDetail(notification, true)
                return
            }
            NotificationType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST -> {
                router.openWorldBest()
            }
            NotificationType.SO_YOUR_FRIEND_JOINED_APP -> {
                router.openFriendJoined()
            }
            // Returns so the screen stays open to show the text.
            NotificationType.TEXT -> {
                view?.showTextNotification(notification)
                return
            }
            NotificationType.DISCOUNT -> {
                router.openDiscount()
            }
            NotificationType.PACK -> {
                router.openPack(notification.packId, ScreenSection.IN_GAME_MESSAGE)
            }
            NotificationType.URL -> {
                router.openUrl(notification.url)
            }
            // Returns because moveYearReview closes the view only when the review is available and
            // otherwise keeps it open.
            NotificationType.YEAR_REVIEW -> {
                moveYearReview(notification)
                return
            }
            else -> {}
        }
        // For SO_LOGIN_FB this runs right after the profile request is started.
        view?.close()
    }

    private fun moveYearReview(notification: Notification2) {
        coroutineScope.launch {
            // Open the year review if it is available, otherwise drop the notification
            if (yearReviewManager.checkAvailability()) {
                gameNotificationsManager.clearCurrent()
                router.openYearReviewScreen()
                view?.close()
            } else {
                gameNotificationsManager.dismiss()
                view?.removeNotification(notification)
            }
        }
    }

    /**
     * The click is dispatched only after enqueue returns, inside the same coroutine, so any
     * coroutine the dispatch launches starts after enqueuing.
     */
    private fun readNotification(notification: Notification2) {
        coroutineScope.launch {
            gameNotificationsManager.enqueue(notification)
            handleNotificationClick(notification)
        }
    }

    /**
     * Runs on every attach, after the previous subscription was cleared by detachView.
     */
    private fun subscribeToNotifications() {
        val notifications = gameNotificationsManager.getPendingNotifications()
        disposables.add(notifications.subscribe { updateNotificationList(it) })
    }

    private fun updateNotificationList(list: List<Notification2>) {
        view?.showNotifications(list)
    }

    override fun detachView() {
        // Calls the base detach before clearing, so the view is detached before the subscription
        // is disposed.
        super.detachView()
        disposables.clear()
    }

    override fun attachView(view: NotificationsView) {
        super.attachView(view)
        subscribeToNotifications()
    }

    /**
     * The list is reloaded only after resolveNext finishes, so the view reflects the manager's
     * updated state.
     */
    override fun removeAllNotifications() {
        coroutineScope.launch {
            gameNotificationsManager.resolveNext()
            loadNotifications()
        }
    }

    override fun removeNotification(notification: Notification2) {
        coroutineScope.launch {
            gameNotificationsManager.process(notification)
            view?.removeNotification(notification)
        }
    }

    /**
     * The loaded list is shown only after clearCurrent returns, inside the same coroutine.
     */
    override fun loadNotifications() {
        coroutineScope.launch {
            val list = gameNotificationsManager.loadAll()
            gameNotificationsManager.clearCurrent()
            view?.showLoadedNotifications(list)
        }
    }

    override fun onNotificationClick(notification: Notification2) {
        // Notifications that are not yet clickable are processed by the manager first
        if (notification.isClickable) {
            handleNotificationClick(notification)
        } else {
            readNotification(notification)
        }
    }

    /**
     * Only the manager's current notification is cleared; the subscription stays active until
     * detachView.
     */
    override fun onViewHidden() {
        gameNotificationsManager.clearCurrent()
    }
}
