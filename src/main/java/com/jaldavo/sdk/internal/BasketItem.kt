package com.jaldavo.sdk.internal

import app.basket.BasketType

/**
 * Serializable basket entry; recipe, sale, colour and badge fields are optional.
 */
internal class BasketItem(
    val index: Int,
    val productItemInfo: Product3,
    val recipeId: String?,
    val isEnabled: Boolean,
    val description: String,
    val ingredientsAmount: Int,
    val recipeIndex: Int?,
    val basketType: BasketType,
    val basketPresentation: BasketPresentation,
    val sale: Int?,
    val bg: ThemeColor?,
    val indexBadge: Tier?,
    val infoBadge: BadgeKind?
) : SerializableMarker
