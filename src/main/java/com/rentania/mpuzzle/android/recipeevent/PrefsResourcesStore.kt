/*
 * Wraps RecipeEventPrefs2 with in-memory caches of the resources and of the localization parsed
 * from their skin. updateResources writes through to prefs, then replaces the cached resources and
 * clears the localization, so the next getLocalization reparses from the new skin. Null results
 * are not cached, so a missing value is looked up again on every call.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.rentania.mpuzzle.android.constansts.SettingsCommitException

class PrefsResourcesStore(private val prefs: RecipeEventPrefs2) : RecipeEventResourcesStore
{

	private var cachedLocalization: RecipeEventLocalization? = null
	private var cachedResources: RecipeEventResources? = null

	@Throws(SettingsCommitException::class)
	override fun updateResources(resources: RecipeEventResources?)
	{
		// Persisting comes first, so a SettingsCommitException leaves both caches unchanged.
		prefs.saveResources(resources)
		this.cachedResources = resources
		this.cachedLocalization = null
	}

	override fun getLocalization(): RecipeEventLocalization?
	{
		var localization = cachedLocalization
		if (localization == null)
		{
			localization = getResources()?.skin?.let {
				cachedLocalization = RecipeEventLocalization.parseLocalization(it.localization)
				cachedLocalization
			}
		}

		return localization
	}

	override fun getResources(): RecipeEventResources?
	{
		var resources = cachedResources
		if (resources == null)
		{
			resources = prefs.loadResources()?.let {
				cachedResources = it
				cachedResources
			}
		}

		return resources
	}
}
