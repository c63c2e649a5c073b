/*
 * Holds one link between a banner and a block: block id, banner id, block type and order.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.showcase.BlockType

data class BlocksPromoBannersEntity(
    val blockId: Long,
    val bannerId: Long,
    val blockType: BlockType,
    val order: Int
) {
    companion object
}
