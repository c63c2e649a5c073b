/*
 * Records app usage statistics in a preferences file from lifecycle callbacks. onStart stamps the
 * start time, then on a background coroutine bumps the launch count and compares calendar days
 * with the stored start to count active days and update an achievement. onStop saves the session's
 * start and stop stamps, adds the session's length to the running total, and stores server time
 * when the clock has it.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import achievement.AchievementType

internal class AppStatsManager(
    private val context: Context,
    private val achievementsManager: AchievementsManager,
) : LifecycleListener {

    companion object {
        private val startCountKey = intKey("start_count")
        private val startUniqueDayCountKey = intKey("start_unique_day_count")
        private val startLastTimeKey = longKey("start_last_time")
        private val stopLastTimeKey = longKey("stop_last_time")
        private val allSessionsDurationKey = longKey("all_sessions_duration")
        private val stopLastTimeServerKey = longKey("stop_last_time_server")
    }

    /**
     * Preferences file in the app's files directory that holds every counter and timestamp keyed
     * above.
     */
    private val dataStore = DataStoreFactory.create(
        StoreFileLocator.fileFor("appstats.preferences_pb"),
    ) {
        File(context.filesDir, "appstats.preferences_pb")
    }

    /**
     * Set by each onStart. onStop reads it to measure the session.
     */
    private var startTime = 0L
    private var stopTime = 0L

    override fun onStart() {
        startTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.Default) {
            increaseStartCount()
            // The stored start is written only by onStop, so this is the previous session's start,
            // or 0 if none was saved.
            val lastStartTime = getLastStartTime()
            val lastStartDay = TimeUtils.getDay(lastStartTime)
            val currentStartDay = TimeUtils.getDay(startTime)
            // A start on a later day than the previous one counts as a new active day
            if (lastStartDay != 0L && currentStartDay > lastStartDay) {
                increaseUniqueDayStartCount()
                achievementsManager.update(AchievementType.ACTIVE_DAYS)
            }
        }
    }

    override fun onStop() {
        stopTime = System.currentTimeMillis()
        // Copied before launching so the coroutine keeps this session's stamps even if a later
        // onStart overwrites the fields.
        val sessionStart = startTime
        val sessionStop = stopTime
        GlobalScope.launch(Dispatchers.Default) {
            DataStoreEditor.edit(dataStore) { preferences ->
                preferences[startLastTimeKey] = sessionStart
                preferences[stopLastTimeKey] = sessionStop
                // Adds this session's length to the total: a start at 1000 and a stop at 61000 add
                // 60000 ms.
                preferences[allSessionsDurationKey] = getAllSessionsDuration() + (sessionStop - sessionStart)
                // Without server time the previously stored server value is left as it was.
                if (Clock.hasServerTime()) {
                    preferences[stopLastTimeServerKey] = Clock.getServerTimeMillis()
                }
            }
        }
    }

    private suspend fun getAllSessionsDuration(): Long {
        return dataStore.data.map { preferences ->
            preferences[allSessionsDurationKey] ?: 0L
        }.first()
    }

    private suspend fun getLastStartTime(): Long {
        return dataStore.data.map { preferences ->
            preferences[startLastTimeKey] ?: 0L
        }.first()
    }

    private suspend fun increaseStartCount() {
        DataStoreEditor.edit(dataStore) { preferences ->
            preferences[startCountKey] = (preferences[startCountKey] ?: 0) + 1
        }
    }

    private suspend fun increaseUniqueDayStartCount() {
        DataStoreEditor.edit(dataStore) { preferences ->
            preferences[startUniqueDayCountKey] = (preferences[startUniqueDayCountKey] ?: 0) + 1
        }
    }
}
