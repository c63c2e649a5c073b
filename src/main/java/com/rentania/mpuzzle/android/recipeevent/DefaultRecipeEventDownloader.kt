/*
 * Downloads an event's assets into subfolders of a base directory and returns their locations as a
 * RecipeEventResources. The assets are a skin tar that is unpacked, four icons per recipe and one
 * icon per ingredient. download runs the skin, recipe and ingredient steps in that order. A
 * non-200 or null response throws RecipeEventDownloadException and stops the remaining steps, and
 * files already written stay on disk. Only the skin step reports to analytics: a start event, then
 * a result with the duration in whole seconds.
 */
package com.rentania.mpuzzle.android.recipeevent

import app.recipe.EventConfig
import app.recipe.IngredientConfig
import app.recipe.RecipeConfig
import com.rentania.utils.AppContext
import com.rentania.utils.FileDownloader
import com.rentania.utils.ScreenDensity
import com.rentania.utils.TarUtils
import com.rentania.utils.TimeUtils
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.formatUS
import java.io.File
import java.io.IOException

class DefaultRecipeEventDownloader(val logger: RecipeEventLogger, private val analyticsManager: EvritoAnalyticsManager) : RecipeEventDownloader
{
	companion object {}

	@Throws(RecipeEventDownloadException::class, IOException::class)
	private fun downloadSkin(skinDir: File, resourcesScale: ScreenDensity, eventName: String, event: EventConfig): SkinResources
	{
		logger.log("Download skin")

		// Skins land in skinDir/eventName; this local shadows the parameter, so everything below
		// uses the event folder.
		val skinDir = File(skinDir, eventName)
		skinDir.mkdirs()

		// Chooses the archive by skin id and density scale, so a scale of 2 requests skin_x2.tar.
		val url = "https://puzzlestore.example/upload/event_skins/%s/skin_x%d.tar".formatUS(event.skinId, resourcesScale.scale)
		val tarFile = File(AppContext.getInstance().appContext.cacheDir, "recipe_event_skin.tar")

		val startTime = System.currentTimeMillis()
		analyticsManager.sendEventSkinDownloadStarted("SweetWeekend", eventName)

		try
		{
			// Only a 200 response unpacks and returns, and that return leaves downloadSkin from
			// inside let. Every exception, including those thrown in the else branch, passes
			// through the catch below, so a failure is reported once as Error.
			FileDownloader.downloadFile(url, tarFile.absolutePath, null, null).let { response ->
				val duration = TimeUtils.getSecondsRoundUp(System.currentTimeMillis() - startTime)
				if (response?.code == 200)
				{
					TarUtils.unpackTar(tarFile, skinDir)

					logger.log("Download skin success")
					reportSkinDownload(eventName, duration, "Success")
					return SkinResources.Factory.create(skinDir)
				}
				else
				{
					var responseCode: Int
					response.let {
						// A null response has no code, so it throws with its own message before
						// the failure is logged.
						responseCode = it?.code ?: throw RecipeEventDownloadException("Response is null")
						logger.log("Download skin failed")
						throw RecipeEventDownloadException("Skin download error with code $responseCode")
					}
				}
			}
		}
		catch (e: Exception)
		{
			reportSkinDownload(eventName, TimeUtils.getSecondsRoundUp(System.currentTimeMillis() - startTime), "Error")
			throw e
		}
		finally
		{
			// Runs on success and failure, so the fixed-name cache tar never outlives the call;
			// the unpacked files remain.
			if (tarFile.exists()) tarFile.delete()
		}
	}

	private fun reportSkinDownload(eventName: String, duration: Long, eventResult: String)
	{
		analyticsManager.sendEventSkinDownloaded("SweetWeekend", eventName, duration, eventResult )
	}

	// Walks event.recipes in order and skips ids absent from recipes, so the map can hold fewer
	// entries than the event lists. Each recipe gets a folder named by its id holding four
	// fixed-name PNGs; a repeated id rewrites the same files and map entry.
	@Throws(RecipeEventDownloadException::class, IOException::class)
	private fun downloadRecipes(recipesDir: File, event: EventConfig, recipes: Map<String, RecipeConfig>): Map<String, RecipeResources>
	{
		logger.log("Download recipes")
		recipesDir.mkdirs()

		val map = mutableMapOf<String, RecipeResources>()
		for (recipeId in event.recipes)
		{
			val recipe = recipes[recipeId] ?: continue

			val recipeDir = File(recipesDir, recipeId)
			recipeDir.mkdirs()

			val iconBlockedFile = File(recipeDir, "iconBlocked.png")
			downloadFile(recipe.iconBlocked, iconBlockedFile)

			val iconUnblockedFile = File(recipeDir, "iconUnblocked.png")
			downloadFile(recipe.iconUnblocked, iconUnblockedFile)

			val iconResultNotReadyFile = File(recipeDir, "iconResultNotReady.png")
			downloadFile(recipe.iconResultNotReady, iconResultNotReadyFile)

			val iconResultReadyFile = File(recipeDir, "iconResultReady.png")
			downloadFile(recipe.iconResultReady, iconResultReadyFile)

			map[recipeId] = RecipeResources(iconBlockedFile, iconUnblockedFile, iconResultNotReadyFile, iconResultReadyFile)
		}

		return map
	}

	// Collects the ingredients of every event recipe and skips unknown recipe or ingredient ids.
	// An ingredient used by several recipes is downloaded again each time. Files are named by
	// ingredient name, so two ids sharing a name write the same file.
	@Throws(RecipeEventDownloadException::class, IOException::class)
	private fun downloadIngredients(ingredientsDir: File, event: EventConfig, recipes: Map<String, RecipeConfig>, ingredients: Map<String, IngredientConfig>): Map<String, IngredientResources>
	{
		logger.log("Download ingredients")
		ingredientsDir.mkdirs()

		val map = mutableMapOf<String, IngredientResources>()
		for (recipeId in event.recipes)
		{
			val recipe = recipes[recipeId] ?: continue
			for (ingredientCount in recipe.ingredients)
			{
				val ingredientId = ingredientCount.id
				val ingredient = ingredients[ingredientId] ?: continue

				val ingredientFile = File(ingredientsDir, ingredient.name + ".png")
				downloadFile(ingredient.icon, ingredientFile)

				map[ingredientId] = IngredientResources(ingredientFile)
			}
		}

		return map
	}

	// Throws on any status other than 200, including a null response; the URL appears only in the
	// log, not in the exception message.
	@Throws(RecipeEventDownloadException::class, IOException::class)
	private fun downloadFile(url: String, file: File)
	{
		val response = FileDownloader.downloadFile(url, file.absolutePath, null, null)
		if (response?.code != 200)
		{
			logger.log("Download $url failed")
			throw RecipeEventDownloadException("Resource download error")
		}

		logger.log("Download $url success")
	}

	@Throws(RecipeEventDownloadException::class, IOException::class)
	override fun download(baseDir: File,
						  eventName: String,
						  clientVersion: Int,
						  event: EventConfig,
						  recipes: Map<String, RecipeConfig>,
						  ingredients: Map<String, IngredientConfig>,
						  resourcesScale: ScreenDensity): RecipeEventResources
	{
		logger.log("Download resources")
		val skin = downloadSkin(File(baseDir, "skin"), resourcesScale, eventName, event)
		val recipeResources = downloadRecipes(File(baseDir, "recipes"), event, recipes)
		val ingredientResources = downloadIngredients(File(baseDir, "ingredients"), event, recipes, ingredients)
		return RecipeEventResources(eventName, clientVersion, skin, recipeResources, ingredientResources)
	}
}
