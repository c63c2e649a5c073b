/*
 * Holds one showcase puzzle's purchase data, labels, image links and optional product, and can be
 * serialized.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.showcase.LabelDrawType
import com.rentania.mpuzzle.android.showcase.PurchaseType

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
    /**
     * False when labels is empty; true if any label is drawn in the corner.
     */
    val hasCornerLabel: Boolean get() = labels.any { it.drawTypeValue == LabelDrawType.CORNER }
}
