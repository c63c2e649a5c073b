/*
 * Pairs a recipe event with product details keyed by string.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.billing.ProductDetails2

data class RecipeEventMainModel(
    val recipeEvent: RecipeEvent,
    val productItemsInfo: Map<String, ProductDetails2>
)
