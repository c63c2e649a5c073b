/*
 * Persists notification scheduling state in the "notify_prefs" preference store: counters and a
 * timestamp under fixed keys, a JSON list of scheduled rules, and a JSON map from TimeRank to a
 * last-used index. The four counter methods each read one stored Int, add one and write it back.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.google.gson.reflect.TypeToken
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleConfig

internal class NotificationPrefs(context: Context) : PreferenceStore(context, "notify_prefs"),
    NotificationScheduleStore {

    /**
     * Each property reads and writes under the key string shown, not its own name; changing a key
     * string leaves values already saved under the old key unread.
     */
    override var isEnabled: Boolean
        get() = getBoolean("isCompleteFirstPuzzleNotificationShowed", false)
        set(value) {
            putBoolean("isCompleteFirstPuzzleNotificationShowed", value)
        }
    override var lastShownTime: Long
        get() = getLong("backActiveUserNotifyDate", 0L)
        set(value) {
            putLong("backActiveUserNotifyDate", value)
        }
    override var selectedCount: Int
        get() = getInt("backActiveUserNotifyCounter", 0)
        set(value) {
            putInt("backActiveUserNotifyCounter", value)
        }

    override fun setLastCheckTime(value: Long) {
        putLong("newUserNotSolvedFirstOpenDate", value)
    }

    override var isScheduled: Int
        get() = getInt("everyEveningNotifyCounter", 0)
        set(value) {
            putInt("everyEveningNotifyCounter", value)
        }
    override var sortOrder: Int
        get() = getInt("everyAfternoonNotifyCounter", 0)
        set(value) {
            putInt("everyAfternoonNotifyCounter", value)
        }
    override var skipCount: Int
        get() = getInt("backChurnUserNotifyCounter", 0)
        set(value) {
            putInt("backChurnUserNotifyCounter", value)
        }

    /** 以 HashMap 类型从 JSON 读取各 TimeRank 上次使用的文案索引 */
    private fun loadLastIndices(): Map<TimeRank, Int> =
        loadFromJson("stringsLastIndices", object : TypeToken<HashMap<TimeRank, Int>>() {}, HashMap())

    suspend fun saveScheduledRules(rules: List<RuleConfig>) {
        putJson("scheduledRules", rules)
    }

    /**
     * Writes an empty list instead of removing the key, so loadPending returns an empty list
     * either way.
     */
    override suspend fun clearScheduledRules() {
        saveScheduledRules(emptyList())
    }

    /**
     * Falls back to an empty list when nothing has been saved under the key.
     */
    override fun loadPending(notificationType: NotificationType): List<RuleConfig> =
        loadFromJson("scheduledRules", object : TypeToken<List<RuleConfig>>() {}, emptyList())

    /**
     * Raises the counter behind selectedCount by one, e.g. 2 becomes 3; schedule, cancel and reset
     * do the same for their own counters.
     */
    override fun clear() {
        selectedCount++
    }

    override fun schedule() {
        sortOrder++
    }

    override fun cancel() {
        isScheduled++
    }

    override fun reset() {
        skipCount++
    }

    /**
     * Null when no index has been stored for this rank.
     */
    override fun getRankIndex(timeRank: TimeRank): Int? = loadLastIndices()[timeRank]

    /**
     * Loads the whole map, replaces one entry and saves it back, so indices stored for other ranks
     * are kept.
     */
    override fun setTimeRank(timeRank: TimeRank, index: Int) {
        val map = loadLastIndices().toMutableMap()
        map[timeRank] = index
        saveToJson("stringsLastIndices", map)
    }

    companion object
}
