/*
 * Reward variant that carries a coin amount as its only field.
 */
package app.recipe

data class RecipeEventCoinsReward(
    val coins: Int
): RecipeEventReward()
