/*
 * Carries a recipe event plus a mutable bonus product list and bonus coin count.
 */
package com.jaldavo.sdk.internal

internal data class ZenvoNixResponse(
    val actualRecipeEvent: RecipeEvent,
    var bonusProducts: List<String>,
    var bonusCoins: Int
)
