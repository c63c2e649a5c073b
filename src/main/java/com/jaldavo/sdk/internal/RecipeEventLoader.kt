/*
 * Declares how one recipe event's resources are loaded under a base directory, from the event
 * config, the recipe and ingredient configs keyed by string, and a DpiBucket.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.recipeevent.RecipeEventDownloadException
import java.io.File
import java.io.IOException
import app.recipe.RecipeConfig
import com.rentania.mpuzzle.android.recipeevent.RecipeEventResources
import app.recipe.EventConfig
import app.recipe.IngredientConfig

interface RecipeEventLoader {

    /**
     * Declares both checked exceptions, so Java callers must handle download and I/O failures.
     */
    @Throws(RecipeEventDownloadException::class, IOException::class)
    fun loadRecipeEvent(
        baseDir: File,
        eventName: String,
        clientVersion: Int,
        event: EventConfig,
        recipes: Map<String, RecipeConfig>,
        ingredients: Map<String, IngredientConfig>,
        resourcesScale: DpiBucket
    ): RecipeEventResources
}
