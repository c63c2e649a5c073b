/*
 * Persistence contract for a collect event: its config, entity, lifecycle state name, prepared
 * time, popup flags, daily game-start counter, last game day, last rewarded points and finish
 * notification.
 */
package com.rentania.mpuzzle.android.collectevent.core

import app.config.CollectEventsConfig
import com.rentania.mpuzzle.android.constansts.SettingsCommitException

interface CollectEventStorage {

    /**
     * Only this and saveNotifiedAboutFinish declare SettingsCommitException; the other savers
     * declare none.
     */
    @Throws(SettingsCommitException::class)
    fun saveConfig(config: CollectEventsConfig)

    fun loadConfig(): CollectEventsConfig?

    fun save(eventEntity: CollectEventEntity)

    fun load(): CollectEventEntity?

    fun clear(): Boolean

    fun saveEventPreparedTime(time: Long)

    fun getEventPreparedTime(): Long

    /**
     * Takes the raw string form, which CollectEventState.toState can turn back into a state.
     */
    fun saveEventState(state: String)

    fun loadEventState(): String?

    fun loadEndPopupShown(): Boolean

    fun saveEndPopupShown()

    fun loadEventInProgressShown(): Boolean

    fun saveEventInProgressShown()

    fun loadGameStartPerDay(): Int

    fun saveGameStartPerDay(value: Int)

    fun incGameStartPerDay()

    fun loadLastGameDay(): Int

    fun saveLastGameDay(value: Int)

    fun loadLastRewardedPoints(): Int

    fun saveLastRewardedPoints(points: Int)

    @Throws(SettingsCommitException::class)
    fun saveNotifiedAboutFinish()

    fun isNotifiedAboutFinish(): Boolean

}
