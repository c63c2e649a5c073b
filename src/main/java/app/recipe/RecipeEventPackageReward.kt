/*
 * A reward identified only by its code string, one case of RecipeEventReward.
 */
package app.recipe

data class RecipeEventPackageReward(val code: String): RecipeEventReward()
