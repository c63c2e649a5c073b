/*
 * Like ContentItem, but holds Offer and Product objects instead of ids, and has no block type.
 */
package com.rentania.mpuzzle.android.showcase

import app.puzzle.model.Offer
import app.puzzle.model.Product

data class ContentItemFull(
		val id: Long,
		val type: String,
		val category: Offer?,
		val product: Product?,
		val blockId: Long,
		val order: Int
)
