/*
 * Keeps event sync state in the recipe_event_prefs preference file, with each SyncStateStore
 * property mapped to one key. Some setters write through commit* calls and others through put*
 * calls. Object values are read through getObject with Gson type tokens and written with
 * commitObject. The config getter adds a fixed set of rotation entries every time it reads.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.google.gson.reflect.TypeToken

class RecipeEventSettings(context: Context) : PreferenceStore(context, "recipe_event_prefs"), com.jaldavo.sdk.internal.SyncStateStore {
    override var state: EventState2?
        get() = EventState2.fromStateName(getString("current_event_state_name", "")!!)
        set(value) = commitString("current_event_state_name", value!!.stateName)

    override var timestamp: Long
        get() = getLong("current_event_local_end_date", 0L)
        set(value) = putLong("current_event_local_end_date", value)

    override var isPending: Boolean
        get() = getBoolean("current_event_is_welcome_shown", false)
        set(value) = putBoolean("current_event_is_welcome_shown", value)

    override var isEnabled: Boolean
        get() = getBoolean("current_event_is_end_handled", false)
        set(value) = putBoolean("current_event_is_end_handled", value)

    @set:Throws(SettingsCommitException::class)
    override var resources: ResourcesPayload?
        get() = getObject("current_event_resources", TypeToken.get(ResourcesPayload::class.java))
        set(resourcesPayload) = commitObject("current_event_resources", resourcesPayload)

    override var serverInfo: ServerEventInfo?
        get() = getObject("current_event_server_info", TypeToken.get(ServerEventInfo::class.java))
        set(serverEventInfo) = commitObject("current_event_server_info", serverEventInfo!!)

    override var skipDate: Long
        get() = getLong("skip_date", 0L)
        set(skipDate) = commitLong("skip_date", skipDate)

    override var view_version: Int
        get() = TODO("Not yet implemented")
        set(value) = putInt("current_event_client_version", value)

    override var config: EventSettings2?
        get() {
            val settings = getObject("config", TypeToken.get(EventSettings2::class.java))
            return if (settings != null) {
                // Copies the stored map, then adds the fixed entries. += replaces any stored value
                // under the same key, so a stored Circle10 entry, for example, always reads back
                // as RotationConfig(2, 0).
                val itemsMap = settings.ingredientsByDifficulty.toMutableMap()
                itemsMap += "Circle4" to RotationConfig(1, 0)
                itemsMap += "Circle5" to RotationConfig(1, 0)
                itemsMap += "Circle6" to RotationConfig(1, 0)
                itemsMap += "Circle7" to RotationConfig(1, 0)
                itemsMap += "Circle8" to RotationConfig(1, 0)
                itemsMap += "Circle10" to RotationConfig(2, 0)
                itemsMap += "Circle12" to RotationConfig(2, 0)
                itemsMap += "Kids" to RotationConfig(1, 1)
                settings.apply {
                    ingredientsByDifficulty = itemsMap
                }
                settings
            } else {
                settings
            }
        }
        set(settings) = commitObject("config", settings!!)

    companion object
}
