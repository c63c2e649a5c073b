/*
 * Keeps the state of a points-collecting event in a PreferenceStore named "collect_event_prefs":
 * one-shot flags, a prepared timestamp, daily counters, an event state string, and the event and
 * config objects stored under their own keys. Each property or method reads or writes a single
 * key, and absent keys fall back to false, 0 or null. The store is built on first use and shared
 * by every member. load and getConfig also patch the objects they read before returning them.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.google.gson.reflect.TypeToken

internal class EventPrefsStore(context: Context) : EventSettings {

    /**
     * The lazy delegate keeps the PreferenceStore from being built until the first member call;
     * the lambda holds on to the passed context until then.
     */
    private val prefs = lazy { createPrefs(context) }

    override val isNotifiedAboutFinish: Boolean
        get() = prefs.value.getBoolean("notified_about_finish", false)

    @Throws(SettingsCommitException::class)
    override fun markNotifiedAboutFinish() {
        prefs.value.putBoolean("notified_about_finish", true)
    }

    override val isEndPopupShown: Boolean
        get() = prefs.value.getBoolean("end_popup_shown", false)

    override fun markEndPopupShown() {
        prefs.value.putBoolean("end_popup_shown", true)
    }

    override var eventPreparedTime: Long
        get() = prefs.value.getLong("event_prepared_time", 0L)
        set(value) {
            prefs.value.putLong("event_prepared_time", value)
        }

    override val isEventInProgressShown: Boolean
        get() = prefs.value.getBoolean("event_in_progress_shown", false)

    override fun markEventInProgressShown() {
        prefs.value.putBoolean("event_in_progress_shown", true)
    }

    override fun saveEvent(eventEntity: EventEntity) {
        prefs.value.putObject("event", eventEntity)
    }

    override fun load(): EventEntity? {
        // The loaded object can hold a null list, so the list is set to an empty one here; callers
        // can then use it without a null check, and nothing is written back.
        return prefs.value.getObject("event", TypeToken.get(EventEntity::class.java))?.apply {
            if (pointsLocalOperations == null) {
                pointsLocalOperations = arrayListOf()
            }
        }
    }

    @Throws(SettingsCommitException::class)
    override fun saveConfig(config: CollectEventsConfig) {
        prefs.value.putObject("config", config)
    }

    override fun getConfig(): CollectEventsConfig? {
        return prefs.value.getObject("config", TypeToken.get(CollectEventsConfig::class.java))?.apply {
            // Each read runs ensureKey for "Kids" with PointsForDiff(1, 1) on the returned copy;
            // the stored config itself is not saved again here.
            pointsByDifficulty.ensureKey("Kids", PointsForDiff(1, 1))
        }
    }

    override var lastRewardedPointsCount: Int
        get() = prefs.value.getInt("last_rewarded_points", 0)
        set(value) {
            prefs.value.putInt("last_rewarded_points", value)
        }

    override var lastGameDay: Int
        get() = prefs.value.getInt("last_game_day", 0)
        set(value) {
            prefs.value.putInt("last_game_day", value)
        }

    override var gameStartPerDay: Int
        get() = prefs.value.getInt("game_start_per_day", 0)
        set(value) {
            prefs.value.putInt("game_start_per_day", value)
        }

    override fun incrementGameStartPerDay() {
        // The stored value is read through the getter and then written back plus one, so a stored
        // 3 becomes 4, and a missing key (read as 0) becomes 1.
        gameStartPerDay++
    }

    override fun setEventState(state: String) {
        prefs.value.putString("event_state", state)
    }

    override fun getEventState(): String? {
        // An empty stored string is reported as null, the same as a key that was never set.
        return prefs.value.getString("event_state", null)
            ?.takeIf { it.isNotEmpty() }
    }

    override fun clear() = prefs.value.clear()

    companion object {
        private fun createPrefs(context: Context) =
            PreferenceStore(context, "collect_event_prefs")
    }
}
