/*
 * Sell result: the recipe event plus bonus and total coin counts.
 */
package com.jaldavo.sdk.internal

data class SellResponse(
    val actualRecipeEvent: RecipeEvent,
    val bonusCoins: Int,
    val totalCoins: Int,
)
