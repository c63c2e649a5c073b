/*
 * Holds one content entry inside a block, with optional product or category references and an
 * order.
 */
package com.jaldavo.sdk.internal

internal data class ContentItemEntity(
    val id: Long,
    val type: String,
    val productId: Long?,
    val productCode: String?,
    val categoryId: Long?,
    val blockId: Long,
    val blockType: BlockType,
    val order: Int
) {
    companion object;
}
