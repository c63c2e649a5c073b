/*
 * Stores settings for each PackagesCollectionType as a single JSON map under one key in a
 * Settings2 store named "packages_selector". That store is created lazily on first use and then
 * reused. Every read decodes the whole map and falls back to default CollectionSettings for a type
 * with no entry. Every update decodes the map again, replaces one entry and writes the whole map
 * back, so nothing is cached between calls.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.game.fragments.packageselector.CollectionSettings
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.google.gson.reflect.TypeToken
import java.util.EnumMap

class CollectionSettingsRepository(context: Context) : CollectionSettingsStore {

    companion object {
        private const val PACKAGES_COLLECTION_STATE_KEY = "packages_collections_state"
    }

    /**
     * Subclassing TypeToken keeps the generic Map key and value types available at runtime, so the
     * JSON can be decoded into that typed map.
     */
    private class CollectionSettingsTypeToken : TypeToken<Map<PackagesCollectionType, CollectionSettings>>()

    private val cacheLazy: Lazy<Settings2> = lazy {
        Settings2(context, "packages_selector")
    }

    private fun getPrefs() = cacheLazy.value

    private fun loadCollectionSettings(): Map<PackagesCollectionType, CollectionSettings> {
        return getPrefs().loadFromJson(PACKAGES_COLLECTION_STATE_KEY, CollectionSettingsTypeToken(), EnumMap<PackagesCollectionType, CollectionSettings>(PackagesCollectionType::class.java))
    }

    override fun getCollectionSettings(type: PackagesCollectionType): CollectionSettings {
        return loadCollectionSettings()[type] ?: CollectionSettings()
    }

    override fun updateCollectionSettings(type: PackagesCollectionType, collectionSettings: CollectionSettings) {
        // Copying into a mutable map and saving the whole map keeps the stored settings of every
        // other collection type.
        loadCollectionSettings()
            .toMutableMap()
            .also {
                it[type] = collectionSettings
                getPrefs().saveAsJson(PACKAGES_COLLECTION_STATE_KEY, it)
            }
    }
}
