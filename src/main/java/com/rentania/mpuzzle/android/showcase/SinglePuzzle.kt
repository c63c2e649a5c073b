/*
 * Describes one showcase puzzle: its identity, price kind, coin cost, labels, image addresses and
 * optional product.
 */
package com.rentania.mpuzzle.android.showcase

import java.io.Serializable

/**
 * Equality covers all nine fields, so the same id with different labels is unequal.
 */
data class SinglePuzzle(
    val id: Long,
    val code: String,
    val name: String,
    val purchaseType: PurchaseType,
    val coins: Int,
    val labels: List<ShowcaseLabel>,
    val previewUrl: String,
    val imageUrl: String,
    val product: SinglePuzzleProduct?
) : Serializable {
    // True when any label is drawn in the corner
    val isAnniversary: Boolean
        get() = labels.any { it.drawTypeValue == LabelDrawType.CORNER }
}
