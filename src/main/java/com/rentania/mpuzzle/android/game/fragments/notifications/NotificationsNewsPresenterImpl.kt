/*
 * Presents the news notification list: it loads sorted notifications from the notification manager
 * into the attached view, removes them, and turns a tapped notification into navigation or a
 * social action. Loading, removal and marking as read run in coroutines on the presenter's scope,
 * and only the feed-detail puzzle lookup is moved to the IO dispatcher. A tap on an unread
 * notification first marks it read and then runs the same action as a tap on a read one. Live
 * additions arrive through an Rx subscription that is made on each attach and cleared on detach.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.PromoSource
import com.rentania.utils.notifications.NotificationManager2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.puzzle.model.Notification2
import notifications.NotificationsNewsRouter
import notifications.NewsNotificationsView

class NotificationsNewsPresenterImpl(
    coroutineScope: CoroutineScope,
    internal val mGameNotificationsManager: NotificationManager2,
    private val mRouter: NotificationsNewsRouter,
    private val socialHelper: SocialNetwork,
    private val analyticsManager: EvritoAnalyticsManager
) : BasePresenter<NewsNotificationsView>(coroutineScope), NotificationsPresenter {

    /**
     * Holds the new-notification subscription. clear() disposes it but keeps the container usable,
     * so the next attach can add a fresh one.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun checkUnreadNotifications() {
       mGameNotificationsManager.checkUnreadNotificationsAsync()
    }

    override fun loadNotifications() {
        coroutineScope.launch {
            // The unread check is triggered only after the list is fetched, and the view may be
            // gone by the time this resumes, hence the safe call.
            val list = mGameNotificationsManager.getSortedNotifications()
            mGameNotificationsManager.checkUnreadNotificationsAsync()
            view?.showNotifications(list)
        }
    }

    override fun selectNotification(notification: Notification2) {
        // Viewed notifications act at once. Unviewed ones act only after readNotification returns
        // inside markNotificationRead.
        if (notification.viewed) {
            performNotificationAction(notification)
        } else {
            markNotificationRead(notification)
        }
    }

    override fun removeNotification(notification: Notification2) {
        coroutineScope.launch {
            mGameNotificationsManager.removeNotificationAndCheckUnread(notification)
            view?.onNotificationRemoved(notification)
        }
    }

    override fun removeAllNotifications() {
        coroutineScope.launch {
            mGameNotificationsManager.removeAllNotificationsAndCheckUnread()
            // The whole list is reloaded rather than the view being updated item by item.
            loadNotifications()
        }
    }

    override fun detachView() {
        super.detachView()
        // Dropping the subscription here stops new notifications from being forwarded once the
        // view is detached.
        disposables.clear()
    }

    private fun moveFeedDetail(notification: Notification2, hideUnsolved: Boolean) {
        coroutineScope.launch {
            // If this lookup throws, neither the navigation nor the close below happens.
            val puzzle = withContext(Dispatchers.IO) { mGameNotificationsManager.getSocialNotificationPuzzle(notification) }
            // hideUnsolved is false for likes and comments and true for a friend's shared puzzle.
            mRouter.moveFeedDetail(puzzle.identifier, hideUnsolved)
            view?.close()
        }
    }

    private fun performNotificationAction(notification: Notification2) {
        // Feed detail opens asynchronously and text notifications stay on screen, so those skip the close below
        var needClose = true
        when (notification.notificationType) {
            Notification2.NotificationType.SO_LOGIN_FB -> {
                analyticsManager.sendLoginButtonPressed("News", "Facebook")
                socialHelper.logIn(SocialSource.NEWS)
            }
            Notification2.NotificationType.SO_BEST_WEEK -> mRouter.moveFeedBestWeek()
            Notification2.NotificationType.SO_LIKE_WAS_ADDED, Notification2.NotificationType.SO_COMMENT_WAS_ADDED -> {
                moveFeedDetail(notification, false)
                needClose = false
            }
            Notification2.NotificationType.SO_FRIEND_SHARE_PUZZLE -> {
                moveFeedDetail(notification, true)
                needClose = false
            }
            Notification2.NotificationType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST -> mRouter.moveFeedBest()
            Notification2.NotificationType.SO_YOUR_FRIEND_JOINED_APP -> mRouter.moveFeedFriends()
            Notification2.NotificationType.TEXT -> {
                view?.onNotificationViewed(notification)
                needClose = false
            }
            Notification2.NotificationType.DISCOUNT -> mRouter.moveDiscountCategory()
            Notification2.NotificationType.PACK -> mRouter.moveProduct(notification.productCode, PromoSource.IN_GAME_MESSAGE)
            Notification2.NotificationType.URL -> mRouter.moveUrl(notification.url)
            else -> { }
        }
        // Types not matched above fall through with needClose still true, so they close the view
        // without doing anything else.
        if (needClose) {
            view?.close()
        }
    }

    private fun markNotificationRead(notification: Notification2) {
        coroutineScope.launch {
            mGameNotificationsManager.readNotification(notification)
            performNotificationAction(notification)
        }
    }
    private fun subscribeToNewNotifications() {
        // Each emitted list goes to notifyNotificationsAdded. Because every attach subscribes
        // again, detach must clear the container, or subscriptions would stack up.
        var disposable: Disposable = mGameNotificationsManager.newNotificationsPublisher.subscribe { invokeConsumer(this@NotificationsNewsPresenterImpl::notifyNotificationsAdded, it) }
        disposables.add(disposable)
    }

    private fun notifyNotificationsAdded(notifications: List<Notification2>) {
        view?.onNotificationsAdded(notifications)
    }

    private fun <T> invokeConsumer(consumer: (T) -> Unit, result: T) {
        // Simply applies the consumer to the value, with no error handling of its own.
        consumer(result)
    }

    override fun attachView(view: NewsNotificationsView) {
        super.attachView(view)
        // The subscription is made after the base attach, so the view is attached before any
        // emitted notifications are forwarded to it.
        subscribeToNewNotifications()
    }


}
