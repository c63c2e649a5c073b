/*
 * Collapses each group of two or more notifications into one. After sorting by creation time, the
 * first keeps its place and receives the merged payloads of the rest, which are marked hidden. The
 * whole group, with new data and hide flags, is written back through the provider; groups of one
 * are skipped.
 */
package com.rentania.utils.notifications

import app.json.GsonProvider
import app.puzzle.model.Notification2
import com.rentania.mpuzzle.android.social.objects.SoPayload

suspend fun updateGroupedNotificationsContinuation(
    notificationsMap: MutableMap<String, MutableList<Notification2>>,
    manager: GameNotificationManagerImpl
){
    val gson = GsonProvider.gson
    for (key in notificationsMap.keys) {
        val notifications = notificationsMap[key]!!
        if (notifications.size < 2) continue
        val type = UpdateGroupedTypeToken().type
        // This order decides which notification survives and carries the merged data.
        notifications.sortWith { left, right -> manager.compareByCreateTimestamp(left, right) }
        val nJob = notifications[0]
        val args = gson.fromJson<List<SoPayload>>(nJob.data, type)
        val list = mutableListOf<SoPayload>()
        for (i in 1 until notifications.size) {
            notifications[i].hide = true
            val lstt = gson.fromJson<List<SoPayload>>(notifications[i].data, type)
            list.addAll(lstt)
        }
        val lst = manager.mergeSocialArgs(args, list)
        val jArgs = gson.toJson(lst)
        nJob.data = jArgs
        manager.notificationsProvider.updateDBNotifications(notifications)
    }
}
