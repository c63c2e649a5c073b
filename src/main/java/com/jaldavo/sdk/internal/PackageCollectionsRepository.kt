/*
 * Stores CollectionSettings for each NavTarget as one JSON map in a preference file. The file is
 * opened lazily on first use, and every read or write loads the whole map again.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.google.gson.reflect.TypeToken
import java.util.EnumMap

class PackageCollectionsRepository(context: Context) : CollectionSettingsStore {

    private val prefsLazy = lazy {
        createPrefs(context)
    }

    private val prefs
        get() = prefsLazy.value

    private fun loadCollectionsState(): Map<NavTarget, CollectionSettings> {
        return prefs.loadFromJson(
            KEY_COLLECTIONS_STATE,
            CollectionsStateType(),
            EnumMap(NavTarget::class.java)
        )
    }

    private fun createPrefs(context: Context): PreferenceStore {
        return PreferenceStore(context, PREFS_NAME)
    }

    override fun getSettings(type: NavTarget): CollectionSettings {
        // A target with no stored entry gets a new default CollectionSettings, which is not saved.
        return loadCollectionsState()[type] ?: CollectionSettings()
    }

    override fun setSettings(type: NavTarget, collectionSettings: CollectionSettings) {
        // Read-modify-write: the whole map is loaded, one entry is replaced and all of it is saved
        // again.
        val collectionsState = loadCollectionsState().toMutableMap()
        collectionsState[type] = collectionSettings
        prefs.saveToJson(
            KEY_COLLECTIONS_STATE,
            collectionsState
        )
    }

    companion object {

        private const val KEY_COLLECTIONS_STATE = "packages_collections_state"
        private const val PREFS_NAME = "packages_selector"
    }

    /**
     * Subclassing TypeToken keeps the generic map type at runtime so Gson can deserialize it.
     */
    private class CollectionsStateType : TypeToken<Map<NavTarget, CollectionSettings>>()
}
