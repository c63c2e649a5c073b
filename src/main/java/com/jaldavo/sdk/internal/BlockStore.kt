/*
 * Suspending store that lists ShopBlockItem by block type and id, inserts ShopBlockContentItem
 * lists, and clears items.
 */
package com.jaldavo.sdk.internal

internal interface BlockStore {
    suspend fun getItemsByBlock(blockType: BlockType, blockId: Long): List<ShopBlockItem>
    suspend fun insertItems(items: List<ShopBlockContentItem>)
    suspend fun clearItems()
}
