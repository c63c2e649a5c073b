/*
 * Persists local notification state in a Settings2 store named notify_prefs. It keeps a flag for
 * the first-puzzle notification, four counters, two Long dates, a per-TimeRank map of last string
 * indices and a list of scheduled rule configs. Scalar values go through load and save, which fall
 * back to false, 0 or 0L for missing keys. The map and the rule list are stored as JSON and read
 * back through the Gson TypeToken subclasses at the end, so their generic types survive.
 */
package com.rentania.mpuzzle.android.user.notification

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleConfig
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.google.gson.reflect.TypeToken

class NotifyPrefsStore(context: Context) :
    Settings2(context, "notify_prefs"),
    LocalNotificationSettings {
    /**
     * Reads the whole stored map and returns null when no index was saved for this rank.
     */
    override fun getLastStringIndexFor(timeRank: TimeRank): Int? =
        loadLastStringIndices()[timeRank]

    override var isCompleteFirstPuzzleNotificationShowed: Boolean
        get() = load("isCompleteFirstPuzzleNotificationShowed", false)
        set(value) = save("isCompleteFirstPuzzleNotificationShowed", value)

    override var everyEveningNotifyCounter: Int
        get() = load("everyEveningNotifyCounter", 0)
        set(value) = save("everyEveningNotifyCounter", value)

    override var everyAfternoonNotifyCounter: Int
        get() = load("everyAfternoonNotifyCounter", 0)
        set(value) = save("everyAfternoonNotifyCounter", value)

    override var backChurnUserNotifyCounter: Int
        get() = load("backChurnUserNotifyCounter", 0)
        set(value) = save("backChurnUserNotifyCounter", value)

    override var backActiveUserNotifyCounter: Int
        get() = load("backActiveUserNotifyCounter", 0)
        set(value) = save("backActiveUserNotifyCounter", value)

    override var newUserNotSolvedFirstOpenDate: Long
        get() = load("newUserNotSolvedFirstOpenDate", 0L)
        set(value) = save("newUserNotSolvedFirstOpenDate", value)

    override var backActiveUserNotifyDate: Long
        get() = load("backActiveUserNotifyDate", 0L)
        set(value) = save("backActiveUserNotifyDate", value)

    override fun incEveryEveningNotifyCounter() {
        // Reads the stored value, adds one and saves it back; a missing key reads as 0, so the
        // first call stores 1.
        everyEveningNotifyCounter += 1
    }

    override fun incEveryAfternoonNotifyCounter() {
        everyAfternoonNotifyCounter += 1
    }

    override fun incBackChurnUserNotifyCounter() {
        backChurnUserNotifyCounter += 1
    }

    override fun incBackActiveUserNotifyCounter() {
        backActiveUserNotifyCounter += 1
    }

    override fun saveLastStringIndexFor(timeRank: TimeRank, index: Int) {
        // Loads the whole map, copies it into a mutable map, replaces only this rank's entry and
        // writes the full map back. For example, a stored map with one rank at 2, given 5 for
        // another rank, ends with both entries.
        saveAsJson("stringsLastIndices", loadLastStringIndices().toMutableMap().apply {
            put(timeRank, index)
        })
    }

    // All stored rules are returned, whatever the notification type.
    override fun loadScheduledRulesConfig(notificationType: MarketingNotificationType): List<RuleConfig> =
        loadFromJson<List<RuleConfig>>(
            "scheduledRules",
            ScheduledRulesType(),
            listOf()
        )!!

    /**
     * Unlike the other writes, this one uses commitAsJson and is a suspend function, so callers
     * must run it from a coroutine.
     */
    override suspend fun saveScheduledRulesConfig(rules: List<RuleConfig>) {
        commitAsJson("scheduledRules", rules)
    }

    /**
     * Stores an empty list rather than removing the key, so later loads return an empty list.
     */
    override suspend fun resetScheduledRulesConfig() {
        saveScheduledRulesConfig(listOf())
    }

    /**
     * A missing key yields an empty HashMap, and the !! relies on loadFromJson returning non-null
     * when a non-null default is passed.
     */
    private fun loadLastStringIndices(): Map<TimeRank, Int> =
        loadFromJson<Map<TimeRank, Int>>(
            "stringsLastIndices",
            LastIndicesType(),
            HashMap()
        )!!

    /**
     * Subclassing TypeToken captures the full generic type, which Gson needs in order to rebuild a
     * list of RuleConfig.
     */
    private class ScheduledRulesType : TypeToken<List<RuleConfig>>()
    private class LastIndicesType : TypeToken<HashMap<TimeRank, Int>>()

    companion object {}
}
