package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.showcase.Block

interface BlockRepository {

    /**
     * Get all blocks
     */
    suspend fun getBlocks(): List<Block>

    /**
     * Insert a block
     */
    suspend fun insertBlock(block: Block)

    /**
     * Takes a whole list, unlike insertBlock, which takes a single block.
     */
    suspend fun replaceBlocks(blocks: List<Block>)
}
