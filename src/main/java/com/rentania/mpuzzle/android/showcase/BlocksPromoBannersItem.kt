/*
 * Links one banner to a typed block, ordered by an int position.
 */
package com.rentania.mpuzzle.android.showcase

data class BlocksPromoBannersItem(val blockType: BlockType, val blockId: Long, val bannerId: Long, val order: Int)
