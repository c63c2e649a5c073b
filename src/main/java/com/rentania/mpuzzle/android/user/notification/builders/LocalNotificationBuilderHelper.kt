/*
 * Picks notification message ids for scheduled time slots so the same text is not shown twice in a
 * row for a slot. Each of five time ranks owns a list of four string resource ids.
 * getStringIdExcludeRepeat draws a random index and redraws while it matches the index stored in
 * LocalNotificationSettings for that rank. It then stores the new index and returns the id at that
 * index.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import java.util.Random

class LocalNotificationBuilderHelper(private val notificationSettings: LocalNotificationSettings) {

    val random = Random()

    val strings10 = listOf(
            StringResourceIds.new_local_notification_10_1,
            StringResourceIds.new_local_notification_10_2,
            StringResourceIds.new_local_notification_10_3,
            StringResourceIds.new_local_notification_10_4
    )
    val strings12 = listOf(
            StringResourceIds.new_local_notification_12_1,
            StringResourceIds.new_local_notification_12_2,
            StringResourceIds.new_local_notification_12_3,
            StringResourceIds.new_local_notification_12_4
    )
    val strings16 = listOf(
            StringResourceIds.new_local_notification_16_1,
            StringResourceIds.new_local_notification_16_2,
            StringResourceIds.new_local_notification_16_3,
            StringResourceIds.new_local_notification_16_4
    )
    val strings18 = listOf(
            StringResourceIds.new_local_notification_18_1,
            StringResourceIds.new_local_notification_18_2,
            StringResourceIds.new_local_notification_18_3,
            StringResourceIds.new_local_notification_18_4
    )
    val strings20 = listOf(
            StringResourceIds.new_local_notification_20_1,
            StringResourceIds.new_local_notification_20_2,
            StringResourceIds.new_local_notification_20_3,
            StringResourceIds.new_local_notification_20_4
    )

    /**
     * Any TimeRank other than H10, H12, H16, H18 and H20 throws a RuntimeException.
     */
    private fun stringsFor(timeRank: TimeRank): List<Int> {
        return when (timeRank) {
            TimeRank.H10 -> strings10
            TimeRank.H12 -> strings12
            TimeRank.H16 -> strings16
            TimeRank.H18 -> strings18
            TimeRank.H20 -> strings20
            else -> throw RuntimeException("wrong time rank : $timeRank")
        }
    }

    //exclude repeated
    fun getStringIdExcludeRepeat(timeRank: TimeRank): Int {
        val strings = stringsFor(timeRank)
        // initial -1 for first launch
        val lastTemplateIndex = notificationSettings.getLastStringIndexFor(timeRank) ?: -1

        var templateIndex: Int
        // Redraws until the index differs from the previous one: with last index 2, a draw of 2 is
        // rejected and a following 0 is kept. With four entries each draw succeeds with chance 3
        // in 4. A list needs at least two entries for the loop to end once an index has been
        // stored.
        do {
            templateIndex = random.nextInt(strings.size)
        } while (templateIndex == lastTemplateIndex)

        // save selected template index to prevent repeating next time
        notificationSettings.saveLastStringIndexFor(timeRank, templateIndex)

        return strings[templateIndex]
    }
}
