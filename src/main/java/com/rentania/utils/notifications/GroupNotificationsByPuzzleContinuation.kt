/*
 * Buckets notifications by the puzzle identifier in the first payload of each one's JSON data and
 * hands the buckets to the manager. Data that parses to an empty list, or a first payload with no
 * identifier, leaves that notification out. Each bucket keeps input order.
 */
package com.rentania.utils.notifications

import app.json.GsonProvider
import app.puzzle.model.Notification2
import com.rentania.mpuzzle.android.social.objects.SoPayload

suspend fun groupNotificationsByPuzzleContinuation(
    notifications: List<Notification2>,
    manager: GameNotificationManagerImpl
) {
    val gson = GsonProvider.gson
    val notificationsMap = hashMapOf<String, MutableList<Notification2>>()
    for (notification in notifications) {
        val type = GroupedNotificationsTypeToken().type
        val args = gson.fromJson<List<SoPayload>>(notification.data, type)
        if (!args.isNullOrEmpty()) {
            val identifier = args[0].mPuzzle.identifier
            if (identifier != null) {
                val notificationList = notificationsMap[identifier] ?: mutableListOf()
                notificationList.add(notification)
                notificationsMap[identifier] = notificationList
            }
        }
    }
    manager.updateGroupedNotifications(notificationsMap)
}
