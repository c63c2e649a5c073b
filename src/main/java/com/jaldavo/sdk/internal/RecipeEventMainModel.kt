package com.jaldavo.sdk.internal

/**
 * Product info is keyed by string, alongside a single event.
 */
data class RecipeEventMainModel(
    val recipeEvent: RecipeEvent,
    val productItemsInfo: Map<String, Product3>
)
