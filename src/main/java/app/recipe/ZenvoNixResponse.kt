/*
 * Recipe event plus bonus product names and coins; both bonus fields can be reassigned after
 * construction.
 */
package app.recipe

data class ZenvoNixResponse(val actualRecipeEvent: RecipeEvent,
                             var bonusProducts: List<String>,
                             var bonusCoins: Int)
