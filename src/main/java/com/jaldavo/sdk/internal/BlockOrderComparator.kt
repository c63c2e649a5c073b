package com.jaldavo.sdk.internal

/**
 * Sorts blocks ascending by order; equal orders compare as zero.
 */
class BlockOrderComparator : Comparator<BlockOrder> {
    override fun compare(item1: BlockOrder, item2: BlockOrder): Int = compareValues(
        item1.order, item2.order
    )
}
