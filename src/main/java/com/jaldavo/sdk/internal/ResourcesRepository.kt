/*
 * Keeps RecipeEventResources from SyncStateStore in memory and derives a PopupLocalization from
 * their skin, caching both lazily; setResources writes through to the store and clears the derived
 * localization.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.rentania.mpuzzle.android.recipeevent.RecipeEventResources

class ResourcesRepository(private val prefs: SyncStateStore) : ResourcesProvider {
    private var resources: RecipeEventResources? = null
    private var cachedSource: PopupLocalization? = null

    override fun getCachedSource(): PopupLocalization? {
        return cachedSource ?: run {
            getResources()?.skin?.let { skinData ->
                PopupLocalization.create(skinData.localization).also { cachedSource = it }
            }
        }
    }

    override fun getResources(): RecipeEventResources? {
        // A null from prefs is not cached, so the store is asked again on the next call.
        return resources ?: prefs.resources?.also { resources = it }
    }

    @Throws(SettingsCommitException::class)
    override fun setResources(resources: RecipeEventResources?) {
        // Storage is written first; if it throws SettingsCommitException the in-memory fields stay
        // unchanged.
        prefs.setResources(resources)
        this.resources = resources
        cachedSource = null
    }
}
