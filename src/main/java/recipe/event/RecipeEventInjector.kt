/*
 * Contract for supplying dependencies to a recipe-event reward fragment.
 */
package recipe.event

import zenvonix.RecipeEventZenvoNixFragment

interface RecipeEventInjector {
    fun inject(fragment: RecipeEventZenvoNixFragment)
}
