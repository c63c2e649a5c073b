/*
 * Pairs a typed block with a puzzle, carrying an integer order value.
 */
package com.jaldavo.sdk.internal

public data class BlocksPuzzles(
    val blockType: BlockType,
    val blockId: Long,
    val puzzleId: Long,
    val order: Int
)
