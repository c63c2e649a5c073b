/*
 * Declares the contract for a notification source: loading mailbox and ad messages, reading and
 * changing stored notifications, queuing ids to view or remove, and keeping static project lists
 * and unread counts. Most members suspend, so they must be called from a coroutine.
 */
package com.rentania.utils.notifications

import app.puzzle.model.Notification2
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.mpuzzle.android.social.objects.SoResponse

interface NotificationsDataSource {

    /**
     * The result is nullable, unlike the ad list, so callers must tell a null result apart from an
     * empty list.
     */
    suspend fun loadMboxMessages(): List<SoResponse>?

    suspend fun loadAdMessages(): List<Notification2>

    suspend fun updateServerMboxMessages()

    suspend fun getVisibleNotifications(): List<Notification2>

    suspend fun getLoginFbNotification(): Notification2?

    suspend fun getCommentNotifications(): List<Notification2>

    suspend fun getLikeNotifications(): List<Notification2>

    suspend fun removeDBNotification(notification: Notification2)

    suspend fun updateDBNotification(notification: Notification2)

    suspend fun updateDBNotifications(notifications: List<Notification2>)

    /**
     * This may return null, so callers cannot count on getting a notification back.
     */
    suspend fun hideNotification(notification: Notification2): Notification2?

    suspend fun isNotificationInDB(id: String): Boolean

    suspend fun clearUnknownNotifications()

    /**
     * This does not suspend, so it can be called from ordinary code, and it takes only an id.
     */
    fun addNotificationIdToRemoveList(notificationId: String)

    suspend fun viewNotification(notification: Notification2)

    fun addNotificationIdToViewList(notificationId: String)

    fun getBestWeekNotificationUpdateTime(): Long

    suspend fun updateBestWeekNotification(notification: Notification2)

    suspend fun updateLanviTec(lanviTecProjects: List<LanviTecStaticProjectData>)

    /**
     * This getter and the setter below read and write one flag for the static list.
     */
    fun isStaticLanviTecGamesListUpdated(): Boolean
    fun setStaticLanviTecGamesListUpdated(isUpdated: Boolean)
    fun updateShownLanviTec(projects: List<LanviTecStaticProjectData>)
    fun getLanviTecStaticForShown(): List<LanviTecStaticProjectData>
    suspend fun getUnreadNewsCount(): Int
    suspend fun getLanviTecStaticUnreadCount(): Int
}
