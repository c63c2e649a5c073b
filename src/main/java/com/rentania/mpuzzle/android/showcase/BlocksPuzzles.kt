/*
 * Links one puzzle to a typed block, ordered by an int position.
 */
package com.rentania.mpuzzle.android.showcase

data class BlocksPuzzles(val blockType: BlockType, val blockId: Long, val puzzleId: Long, val order: Int)
