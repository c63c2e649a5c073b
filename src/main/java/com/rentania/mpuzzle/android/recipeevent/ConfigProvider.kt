/*
 * Supplies the recipe event config to callers, as a nullable value.
 */
package com.rentania.mpuzzle.android.recipeevent

import app.recipe.RecipeConfig2

interface ConfigProvider {
    val config: RecipeConfig2?
}
