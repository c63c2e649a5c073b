/*
 * Value pairing a banner with a typed block and an order.
 */
package com.jaldavo.sdk.internal

data class BlocksPromoBannersItem(
    val blockType: BlockType2,
    val blockId: Long,
    val bannerId: Long,
    val order: Int,
)
