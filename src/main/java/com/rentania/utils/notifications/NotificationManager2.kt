/*
 * Declares a notification manager: Rx streams announce status changes and newly arrived
 * notifications, while suspend functions read, add, remove and sync notifications. Two remove
 * operations have variants that also return a NotificationsStatus. The LanviTec members expose
 * whether a static icon is available, which projects to show, an attention flag and the location a
 * popup opened from.
 */
package com.rentania.utils.notifications

import app.puzzle.model.Notification2
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecLocation
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.notifications.notification.NotificationsStatus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.subjects.Subject

interface NotificationManager2 {

    val notificationsUpdatePublisher: Observable<NotificationsStatus>

    val newNotificationsPublisher: Observable<List<Notification2>>

    val staticLanviTecIconAvailable: Single<Boolean>

    val lanviTecStaticForShown: Single<List<LanviTecStaticProjectData>>

    /**
     * Typed as a Subject, so callers can both push and observe the attention state.
     */
    val staticLanviTecIconAttentionSubject: Subject<Boolean>

    val isLanviTecNotificationsEnabled: Boolean

    /**
     * Mutable, so callers can record the location a popup is opened from.
     */
    var notificationPopupStartFromLocation: LanviTecLocation?

    fun notifyLanviTecShown(projects: List<LanviTecStaticProjectData>)

    fun getSocialNotificationPuzzle(notification: Notification2): SoPuzzle

    suspend fun getSortedNotifications(): List<Notification2>

    fun checkUnreadNotificationsAsync()

    suspend fun removeNotification(notification: Notification2): Notification2

    suspend fun addBestWeekNotification()

    suspend fun addTextNotification(message: String, serverId: String?)

    suspend fun removeAllNotifications(): List<Notification2>

    suspend fun syncAllNotifications()

    suspend fun readNotification(notification: Notification2)

    suspend fun removeNotificationAndCheckUnread(notification: Notification2): NotificationsStatus

    suspend fun removeAllNotificationsAndCheckUnread(): NotificationsStatus

    val isActive: Boolean

    fun checkActivation(): Completable
}
