/*
 * Declares the persisted data of the recipe event: config, server info, resources, state and skip
 * date. It also holds per-event values such as the client version, the local end date, and the
 * welcome and end flags.
 */
package com.rentania.mpuzzle.android.recipeevent

import app.recipe.RecipeConfig2
import app.recipe.RecipeEventServerInfo
import com.rentania.mpuzzle.android.constansts.SettingsCommitException

interface RecipeEventPrefs2 {
    fun loadConfig(): RecipeConfig2?

    fun saveConfig(config: RecipeConfig2)

    var currentEventClientVersion: Int

    var currentEventLocalEndDate: Long

    fun saveServerInfo(serverInfo: RecipeEventServerInfo)

    fun loadServerInfo(): RecipeEventServerInfo?

    @Throws(SettingsCommitException::class)
    fun saveResources(resources: RecipeEventResources?)

    fun loadResources(): RecipeEventResources?

    var currentEventIsEndHandled: Boolean

    var currentEventIsWelcomeShown: Boolean

    fun saveState(state: RecipeEventState)

    fun loadState(): RecipeEventState?

    fun saveSkipDate(skipDate: Long)

    /**
     * Unlike the other loaders, this returns a non-null Long.
     */
    fun loadSkipDate(): Long
}
