/*
 * Downloads a recipe event's resources over HTTP into a base directory and returns their local
 * files as a ResourcesPayload. loadRecipeEvent runs three steps in order: the skin archive is
 * fetched to a cache file and unpacked into skin/<eventName>, then four icons per recipe go into
 * recipes/<recipeId>, then one icon per ingredient goes into ingredients. A null response or any
 * code other than 200 throws RecipeEventDownloadException, which stops the remaining steps. Only
 * the skin step reports timing and outcome to AnalyticsManager.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.recipeevent.RecipeEventDownloadException
import java.io.File
import app.recipe.RecipeConfig
import com.rentania.utils.AppContext

internal class RecipeEventDownloader(
    private val logger: Logger19,
    private val analyticsManager: AnalyticsManager
) : RecipeEventLoader {

    /**
     * Returns only after all three steps succeed; an exception from any step propagates, and files
     * written by earlier steps are left on disk.
     */
    override fun loadRecipeEvent(
        baseDir: File,
        eventName: String,
        clientVersion: Int,
        event: EventConfig,
        recipes: MutableMap<String, RecipeConfig>,
        ingredients: MutableMap<String, IngredientConfig>,
        resourcesScale: DensityBucket
    ): ResourcesPayload {
        logger.log("Download resources")
        val skin = downloadSkin(
            File(baseDir, "skin"),
            resourcesScale,
            eventName,
            event
        )
        val recipeFiles = downloadRecipes(
            File(baseDir, "recipes"),
            event,
            recipes
        )
        val ingredientFiles = downloadIngredients(
            File(baseDir, "ingredients"),
            event,
            recipes,
            ingredients
        )
        return ResourcesPayload(
            eventName,
            clientVersion,
            skin,
            recipeFiles,
            ingredientFiles
        )
    }

    /**
     * Only ingredients reached through the event's recipes are downloaded; entries in
     * ingredientsConfigModel that no listed recipe uses are ignored.
     */
    private fun downloadIngredients(
        rootIngredientDirectory: File,
        evendConfigModel: EventConfig,
        recipesConfigModel: MutableMap<String, RecipeConfig>,
        ingredientsConfigModel: MutableMap<String, IngredientConfig>
    ): Map<String, IngredientResources> {
        logger.log("Download ingredients")
        rootIngredientDirectory.mkdirs()
        var ingredientResourcesMap: MutableMap<String, IngredientResources> = mutableMapOf()

        var recipeId: String? = null
        var config: IngredientConfig? = null
        var dir: File? = null

        for (inRecipeId in evendConfigModel.recipes) {
            recipeId = inRecipeId

            // Recipe ids with no entry in recipesConfigModel are skipped.
            recipesConfigModel[recipeId]?.let { recipeConfig ->
                for (ingredientCountConfig in recipeConfig.ingredients) {
                    // An ingredient id missing from ingredientsConfigModel skips just that
                    // ingredient, not the rest of the recipe.
                    config = ingredientsConfigModel[ingredientCountConfig.id]
                        ?: continue

                    // The file is named after the ingredient's name, not its id, and sits directly
                    // in the ingredients root.
                    dir = File(rootIngredientDirectory, config!!.name + ".png")

                    config?.let { c -> downloadFile(c.icon, dir!!) }
                    // An ingredient used by several recipes is downloaded again for each one, and
                    // its map entry is rewritten with the same file.
                    ingredientResourcesMap[ingredientCountConfig.id] =
                        IngredientResources(dir!!)
                }
            }
        }
        return ingredientResourcesMap
    }

    /**
     * The LinkedHashMap keeps the order of eventConfigModel.recipes; recipes absent from
     * recipesConfigModel are left out.
     */
    private fun downloadRecipes(
        rootRecipeDirectory: File,
        eventConfigModel: EventConfig,
        recipesConfigModel: MutableMap<String, RecipeConfig>
    ): Map<String, RecipeIconFiles> {
        logger.log("Download recipes")
        rootRecipeDirectory.mkdirs()

        var recipeId: String? = null
        var recipeDirectory: File? = null

        var recipeConfigs = LinkedHashMap<String, RecipeIconFiles>()

        for (inId in eventConfigModel.recipes) {
            recipeId = inId
            val config = recipesConfigModel[recipeId]
            if (config == null) {
                continue
            }
            // Each recipe gets a subdirectory named by its id, so the four fixed icon names don't
            // clash between recipes.
            recipeDirectory = File(rootRecipeDirectory, recipeId).also { it.mkdirs() }
            // Icons are fetched in constructor-argument order; a failure aborts the load and
            // leaves this recipe's earlier icons on disk.
            val recipeResources = RecipeIconFiles(
                File(recipeDirectory, "iconBlocked.png").also {
                    downloadFile(config.iconBlocked, it)
                },
                File(recipeDirectory, "iconUnblocked.png").also {
                    downloadFile(config.iconUnblocked, it)
                },
                File(recipeDirectory, "iconResultNotReady.png").also {
                    downloadFile(config.iconResultNotReady, it)
                },
                File(recipeDirectory, "iconResultReady.png").also {
                    downloadFile(config.iconResultReady, it)
                }
            )
            recipeConfigs[recipeId] = recipeResources
        }
        return recipeConfigs
    }

    private fun downloadFile(fileUrl: String, destinationFile: File) {
        val response: HttpClient3.Response? = HttpClient3.fetch(
            fileUrl,
            destinationFile.absolutePath,
            null,
            null
        )

        // A null response makes response?.code null, so it takes the failure branch like any
        // non-200 code.
        if (response?.code == 200) {
            logger.log("Download $fileUrl success")
        } else {
            logger.log("Download $fileUrl failed")
            throw RecipeEventDownloadException("Resource download error")
        }
    }

    /**
     * Downloads the skin archive into the cache and unpacks it into the event's skin directory.
     */
    private fun downloadSkin(
        rootSkinDirectory: File,
        screenDensity: DensityBucket,
        eventId: String,
        eventConfigModel: EventConfig
    ): SkinResources {
        logger.log("Download skin")
        var downloadStartTime: Long
        var downloadEndTime: Long
        val directory = File(rootSkinDirectory, eventId)
        directory.mkdirs()

        // The URL is filled with the event's skinId and the density bucket's scale, so each
        // density fetches its own archive.
        val skinUrl = Strings.formatWithUsLocale(
            "https://cdn.example/upload/event_skins/%s/skin_x%d.tar",
            eventConfigModel.skinId,
            screenDensity.scale
        )

        // One fixed file in the app cache directory is shared by every call and removed in the
        // finally block on both success and failure.
        val skinFile =
            File(AppContext.getInstance().appContext.cacheDir, "recipe_event_skin.tar")
        // Start time is taken before the start event is tracked, so the reported duration includes
        // that call.
        downloadStartTime = System.currentTimeMillis()
        analyticsManager.trackSkinDownloadStarted(ANALYTICS_EVENT_NAME, eventId)
        return try {
            val response = HttpClient3.fetch(skinUrl, skinFile.absolutePath, null, null)
            // On success the duration ends right after the fetch, so extraction time is not
            // counted.
            downloadEndTime = System.currentTimeMillis()

            if (response == null) {
                throw RecipeEventDownloadException("Response is null")
            }
            if (response.code == 200) {
                TarExtractor.extractTar(skinFile, directory)
                logger.log("Download skin success")
                trackDownload(
                    eventId,
                    TimeUtils.millisToSecondsCeil(downloadEndTime - downloadStartTime),
                    "Success"
                )
                SkinResources.fromDirectory(directory)
            } else {
                logger.log("Download skin failed")
                // This throw is caught by the catch below, so a non-200 response is also tracked
                // as Error before being rethrown.
                throw RecipeEventDownloadException("Skin download error with code ${response.code}")
            }
        } catch (ex: Exception) {
            // End time is taken again here, so a failure during extraction reports a duration
            // covering fetch and extraction.
            downloadEndTime = System.currentTimeMillis()

            trackDownload(
                eventId,
                TimeUtils.millisToSecondsCeil(downloadEndTime - downloadStartTime),
                "Error"
            )
            // Rethrowing keeps the original exception for loadRecipeEvent's caller after the Error
            // event is sent.
            throw ex
        } finally {
            if (skinFile.exists()) {
                skinFile.delete()
            }
        }
    }

    private fun trackDownload(eventId: String, downloadTime: Long, downloadStatus: String) {
        analyticsManager.trackSkinDownloaded(
            ANALYTICS_EVENT_NAME,
            eventId,
            downloadTime,
            downloadStatus
        )
    }

    companion object {
        private const val ANALYTICS_EVENT_NAME = "SweetWeekend"
    }
}
