/*
 * A typed content entry that points to a product by id or code and to a category by id, ordered
 * within a typed block.
 */
package com.rentania.mpuzzle.android.showcase

data class ContentItem(
	val id: Long,
	val type: String,
	val productId: Long?,
	val productCode: String?,
	val categoryId: Long?,
	val blockId: Long,
	val blockType: BlockType,
	val order: Int
)
