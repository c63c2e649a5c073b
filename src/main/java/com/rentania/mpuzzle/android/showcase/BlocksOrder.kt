/*
 * Pairs a block's type and id with its position in an ordering.
 */
package com.rentania.mpuzzle.android.showcase

data class BlocksOrder(
    val type: BlockType,
    val id: Long,
    val order: Int
)
