/*
 * Contract for notification scheduling state: an on/off switch, last check and last shown times,
 * pending notifications loaded by a suspending call, per-time-rank indices and rule configs per
 * notification type.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleConfig

interface NotificationScheduleStore {
    val skipCount: Int
    fun isEnabled(): Boolean
    fun setEnabled(value: Boolean)
    fun getLastCheckTime(): Long
    fun setLastCheckTime(value: Long)
    fun setLastShownTime(timestamp: Long)
    /**
     * Suspends, so it can only be called from a coroutine.
     */
    suspend fun loadPending()
    fun getSortOrder(): Int
    val pendingCount: Int
    /**
     * Nullable, so a rank may have no index.
     */
    fun getRankIndex(timeRank: TimeRank): Int?
    fun getNotifications(notificationType: NotificationType): List<RuleConfig>
    fun setTimeRank(timeRank: TimeRank, index: Int)
    fun getSelectedCount(): Int
    fun cancel()
    fun reset()
    fun schedule()
    fun clear()
}
