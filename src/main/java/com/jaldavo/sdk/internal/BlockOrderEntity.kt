/*
 * Data record pairing a block id and type with its order.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.showcase.BlockType

internal data class BlockOrderEntity(
    val id: Long,
    val type: BlockType,
    val order: Int
) {

    companion object
}
