/*
 * Declares persisted state for a recipe event sync: read-only flags and a sync timestamp, paired
 * getters and setters for config, state, resources, server info and skip date, and write-only
 * setters for notified, position, active and timestamp.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.rentania.mpuzzle.android.recipeevent.RecipeEventResources
import app.recipe.RecipeConfig2

interface SyncStateStore {

    val isEnabled: Boolean

    val isPending: Boolean

    val syncTimestamp: Long

    fun getConfig(): RecipeConfig2?

    fun setConfig(value: RecipeConfig2)

    fun getState(): EventState2?

    fun setState(value: EventState2)

    /**
     * Resources is the only setter that accepts null and the only one declaring
     * SettingsCommitException, which Java callers must catch.
     */
    fun getResources(): RecipeEventResources?

    @Throws(SettingsCommitException::class)
    fun setResources(value: RecipeEventResources?)

    fun getServerInfo(): ServerEventInfo?

    fun setServerInfo(value: ServerEventInfo)

    fun setNotified(value: Boolean)

    fun getSkipDate(): Long

    fun setSkipDate(value: Long)

    fun setPosition(value: Int)

    fun setActive(isActive: Boolean)

    fun setTimestamp(timestamp: Long)
}
