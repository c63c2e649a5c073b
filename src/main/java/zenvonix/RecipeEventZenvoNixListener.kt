/*
 * Callbacks the parent fragment receives, with the recipe, when the completion animation starts
 * and ends.
 */
package zenvonix

import app.recipe.Recipe

interface RecipeEventZenvoNixListener {
    fun onCompleteAnimationStart(recipe: Recipe)
    fun onCompleteAnimationEnd(recipe: Recipe)
}
