/*
 * Contract for fetching an event's skin, recipe and ingredient assets under baseDir and returning
 * their locations; implementations throw RecipeEventDownloadException when a download fails.
 */
package com.rentania.mpuzzle.android.recipeevent

import app.recipe.EventConfig
import app.recipe.IngredientConfig
import app.recipe.RecipeConfig
import com.rentania.utils.ScreenDensity
import java.io.File
import java.io.IOException

interface RecipeEventDownloader
{
	@Throws(RecipeEventDownloadException::class, IOException::class)
	fun download(baseDir: File,
				 eventName: String,
				 clientVersion: Int,
				 event: EventConfig,
				 recipes: Map<String, RecipeConfig>,
				 ingredients: Map<String, IngredientConfig>,
				 resourcesScale: ScreenDensity): RecipeEventResources
}
