/*
 * Reads and replaces the current event's resources and the localization taken from their skin;
 * updateResources throws SettingsCommitException when persisting fails.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.rentania.mpuzzle.android.constansts.SettingsCommitException

interface RecipeEventResourcesStore
{
	@Throws(SettingsCommitException::class)
	fun updateResources(resources: RecipeEventResources?)
	fun getLocalization(): RecipeEventLocalization?
	fun getResources(): RecipeEventResources?
}
