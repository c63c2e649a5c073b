/*
 * Keeps app usage statistics in a Preferences DataStore file under the app's files directory:
 * launch count, active-day count, last start and stop times, total session time, and the server
 * time of the last stop. onAppStart records the session start in memory and then updates counters
 * in the background; it also reports an ACTIVE_DAYS achievement event when the calendar day has
 * advanced. onAppStop writes the session's start, stop and added duration in one edit. The getters
 * read the current stored snapshot and treat missing keys as zero. Live durations are measured
 * from sessionStartMs, which stays 0 until onAppStart sets it.
 */
package com.rentania.mpuzzle.android.appstats

import achievement.AchievementType
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.time.ServerTimeUtils
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import com.rentania.utils.TimeUtils
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AppStatsManagerImpl(
    private val context: Context,
    private val achievementsManager: AchievementManager,
) : SessionTracker {

    companion object {
        val startCountKey = intPreferencesKey("start_count")
        val uniqueDayStartCountKey = intPreferencesKey("start_unique_day_count")
        val startLastTimeKey = longPreferencesKey("start_last_time")
        val stopLastTimeKey = longPreferencesKey("stop_last_time")
        val allSessionsDurationKey = longPreferencesKey("all_sessions_duration")
        val stopLastTimeServerKey = longPreferencesKey("stop_last_time_server")
    }

    /**
     * Wall-clock start of the running session, set by onAppStart and read by the duration getters.
     */
    var sessionStartMs = 0L
    var sessionStopMs = 0L

    /**
     * The file name here matches createDataStoreFile, so the corruption handler covers the same
     * file.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = PreferencesHandlerProvider.getHandler("appstats.preferences_pb"),
        produceFile = { createDataStoreFile() },
    )

    private fun createDataStoreFile(): File {
        return File(context.filesDir, "appstats.preferences_pb")
    }

    /**
     * Takes only the first emitted snapshot, so this returns the current stored value rather than
     * observing changes.
     */
    private suspend fun getAllSessionsDurationImpl(): Long {
        return dataStore.data.map { it[allSessionsDurationKey] ?: 0L }.first()
    }

    private suspend fun getStartCountImpl(): Int {
        return dataStore.data.map { it[startCountKey] ?: 0 }.first()
    }

    private suspend fun getStartLastTimeImpl(): Long {
        return dataStore.data.map { it[startLastTimeKey] ?: 0L }.first()
    }

    private suspend fun getStopLastTimeImpl(): Long {
        return dataStore.data.map { it[stopLastTimeKey] ?: 0L }.first()
    }

    private suspend fun getUniqueDayStartCountImpl(): Int {
        return dataStore.data.map { it[uniqueDayStartCountKey] ?: 0 }.first()
    }

    private suspend fun increaseStartCountImpl() {
        dataStore.edit {
            it[startCountKey] = (it[startCountKey] ?: 0) + 1
        }
    }

    private suspend fun increaseUniqueDayStartCountImpl() {
        dataStore.edit {
            it[uniqueDayStartCountKey] = (it[uniqueDayStartCountKey] ?: 0) + 1
        }
    }

    override suspend fun getAllSessionsDurationMs(): Long {
        // The stored total covers only stopped sessions, so the live session is added: 60000
        // stored plus a session started 5000 ms ago gives 65000.
        return getAllSessionsDurationImpl() + getCurrentSessionDurationMs()
    }

    override suspend fun getCurrentSessionDurationMs(): Long {
        // Clamped to zero so a clock moved backwards cannot produce a negative duration.
        return max(System.currentTimeMillis() - sessionStartMs, 0)
    }

    /**
     * Both timestamps are written together by onAppStop, so this measures the most recently
     * stopped session rather than the current one.
     */
    override suspend fun getLastSessionDurationMs(): Long {
        val startTs = getStartLastTimeImpl()
        val stopTs = getStopLastTimeImpl()
        return max(stopTs - startTs, 0)
    }

    override suspend fun getStartCount(): Int {
        return getStartCountImpl()
    }

    override suspend fun getStopLastTimeServerMs(): Long {
        return dataStore.data.map { it[stopLastTimeServerKey] ?: 0L }.first()
    }

    override suspend fun getUniqueDayStartCount(): Int {
        return getUniqueDayStartCountImpl()
    }

    override fun onAppStart() {
        sessionStartMs = System.currentTimeMillis()

        // The caller is not blocked, and the writes run on the IO dispatcher after onAppStart has
        // returned.
        GlobalScope.launch(Dispatchers.IO) {
            increaseStartCountImpl()

            // startLastTimeKey is written only by onAppStop, so this compares today with the start
            // of the previously stopped session.
            val startLastDay = TimeUtils.getDay(getStartLastTimeImpl())
            val currentDay = TimeUtils.getDay(sessionStartMs)

            // A start on a later day than the previous start counts as a new active day
            if (startLastDay != 0L && currentDay > startLastDay) {
                // The counter and the achievement event change only on a day change, so repeated
                // launches on one day count once.
                increaseUniqueDayStartCountImpl()
                achievementsManager.registerDefaultEvent(AchievementType.ACTIVE_DAYS)
            }
        }
    }

    override fun onAppStop() {
        sessionStopMs = System.currentTimeMillis()
        // The times are copied into locals so the coroutine persists this session's values even if
        // a later onAppStart overwrites the fields.
        val startMs = sessionStartMs
        val stopMs = sessionStopMs

        GlobalScope.launch(Dispatchers.IO) {
            dataStore.edit {
                it[startLastTimeKey] = startMs
                it[stopLastTimeKey] = stopMs
                // Adds this session to the stored total; for example, 60000 stored with start 1000
                // and stop 31000 becomes 90000.
                it[allSessionsDurationKey] = getAllSessionsDurationImpl() + (stopMs - startMs)
                // When server time is not synced, the previous server stop time is kept unchanged.
                if (ServerTimeUtils.isServerTimeSynced()) {
                    it[stopLastTimeServerKey] = ServerTimeUtils.getServerTimeMillis()
                }
            }
        }
    }
}
