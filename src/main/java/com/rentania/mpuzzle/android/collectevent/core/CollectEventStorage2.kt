/*
 * Persists collect event data through one Settings2 store named "collect_event_prefs". The event
 * entity and its config are written as JSON under "event" and "config", and flags, timestamps and
 * counters each have their own key. Loading patches data before returning it: a missing operations
 * list becomes an empty one, and the config gains a default "Kids" entry. The counter helpers
 * read, then write, the same key, so each depends on its load and save pair agreeing.
 */
package com.rentania.mpuzzle.android.collectevent.core

import app.config.CollectEventsConfig
import app.config.PointsByDifficulty
import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.rentania.utils.putIfAbsentCompat
import com.google.gson.reflect.TypeToken

/**
 * Stores collect event state in shared preferences.
 */
class CollectEventStorage2(context: Context) : CollectEventStorage {

    /**
     * Created lazily, so the Context is first used when any method touches storage; every method
     * below shares this single instance.
     */
    private val prefs by lazy { createPrefs(context) }

    private fun createPrefs(context: Context): Settings2 {
        return Settings2(context, "collect_event_prefs")
    }

    override fun save(eventEntity: CollectEventEntity) {
        prefs.commitAsJson("event", eventEntity)
    }

    override fun load(): CollectEventEntity? {
        val entity = prefs.loadFromJson<CollectEventEntity>(
            "event",
            TypeToken.get(CollectEventEntity::class.java)
        )
        // Gson can leave this Kotlin non-null-looking field null when the stored JSON lacks it; an
        // empty mutable list lets callers append without null checks. A null entity is returned
        // unchanged.
        if (entity?.pointsLocalOperations2 == null && entity != null) {
            entity.pointsLocalOperations2 = mutableListOf()
        }
        return entity
    }

    @Throws(SettingsCommitException::class)
    override fun saveConfig(config: CollectEventsConfig) = prefs.commitAsJson("config", config)

    /**
     * The cast below lets the default entry be added in place to the map Gson deserialized, before
     * the config reaches callers.
     */
    override fun loadConfig(): CollectEventsConfig? =
        prefs.loadFromJson<CollectEventsConfig>(
            "config",
            TypeToken.get(CollectEventsConfig::class.java)
        )?.apply {
            // Configs with no "Kids" entry get PointsByDifficulty(1, 1); an existing "Kids" entry is
            // kept as stored.
            (pointsByDifficulty as MutableMap<String, PointsByDifficulty>).putIfAbsentCompat("Kids", PointsByDifficulty(1, 1))
        }

    override fun saveEventPreparedTime(time: Long) =
        prefs.commit("event_prepared_time", time)

    override fun getEventPreparedTime(): Long =
        prefs.load("event_prepared_time", 0L)

    override fun saveEventState(state: String) =
        prefs.commit("event_state", state)

    /**
     * An empty stored string is reported as null, so callers treat "never saved" and "saved empty"
     * alike.
     */
    override fun loadEventState(): String? =
        prefs.load("event_state", null)
            ?.takeIf { it.isNotEmpty() }

    override fun clear(): Boolean {
        return prefs.clearSync()
    }

    override fun saveEventInProgressShown() = prefs.commit("event_in_progress_shown", true)

    override fun loadEventInProgressShown() = prefs.load("event_in_progress_shown", false)

    override fun saveEndPopupShown() = prefs.commit("end_popup_shown", true)

    override fun loadEndPopupShown() = prefs.load("end_popup_shown", false)

    override fun saveGameStartPerDay(value: Int) {
        prefs.commit("game_start_per_day", value)
    }

    override fun loadGameStartPerDay(): Int = prefs.load("game_start_per_day", 0)

    /**
     * Example: a stored 3 becomes 4; with nothing stored, the fallback 0 makes the first call
     * store 1.
     */
    override fun incGameStartPerDay() = saveGameStartPerDay(loadGameStartPerDay() + 1)

    override fun saveLastGameDay(value: Int) =
        prefs.commit("last_game_day", value)

    override fun loadLastGameDay(): Int = prefs.load("last_game_day", 0)

    override fun saveLastRewardedPoints(points: Int) =
        prefs.commit("last_rewarded_points", points)

    override fun loadLastRewardedPoints() = prefs.load("last_rewarded_points", 0)

    /**
     * Like saveConfig, this is declared to throw SettingsCommitException, so callers must be ready
     * for the write to fail.
     */
    @Throws(SettingsCommitException::class)
    override fun saveNotifiedAboutFinish() =
        prefs.commit("notified_about_finish", true)

    override fun isNotifiedAboutFinish() =
        prefs.load("notified_about_finish", false)

    companion object
}
