/*
 * Declares the stored state behind local notifications. It holds timestamps and per-campaign
 * counters with increment helpers, a flag for the first-puzzle notification, the last string index
 * for each time rank, and the scheduled rule configs for each type.
 */
package com.rentania.mpuzzle.android.user.notification

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleConfig
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank

interface LocalNotificationSettings {
    var newUserNotSolvedFirstOpenDate: Long
    var backChurnUserNotifyCounter: Int
    var backActiveUserNotifyDate: Long
    var backActiveUserNotifyCounter: Int
    var everyAfternoonNotifyCounter: Int
    var everyEveningNotifyCounter: Int

    var isCompleteFirstPuzzleNotificationShowed: Boolean

    fun incBackActiveUserNotifyCounter()
    fun incBackChurnUserNotifyCounter()
    fun incEveryAfternoonNotifyCounter()
    fun incEveryEveningNotifyCounter()
    /**
     * The scheduler reads these configs for each type to cancel its alarms, then calls
     * resetScheduledRulesConfig. Saving and resetting configs both suspend.
     */
    fun loadScheduledRulesConfig(notificationType: MarketingNotificationType): List<RuleConfig>
    fun saveLastStringIndexFor(timeRank: TimeRank, index: Int)
    fun getLastStringIndexFor(timeRank: TimeRank): Int?
    suspend fun saveScheduledRulesConfig(rules: List<RuleConfig>)
    suspend fun resetScheduledRulesConfig()

}
