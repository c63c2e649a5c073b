/*
 * Sell outcome: the recipe event it returns, the bonus coins and the total coin count.
 */
package app.recipe

data class SellResponse(val actualRecipeEvent: RecipeEvent,
                        val bonusCoins: Int,
                        val totalCoins: Int)
