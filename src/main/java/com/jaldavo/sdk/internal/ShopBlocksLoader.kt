/*
 * Builds the shop's block list by reading all stored blocks, logging their count, then loading
 * each block's items and mapping block plus items to one model. awaitAll returns the models in the
 * original block order.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class ShopBlocksLoader(
    private val repository: ShopRepository
) {
    suspend operator fun invoke(scope: CoroutineScope): List<ShopBlock<ShopBlockData>> {
        val blocks = repository.database.blockRepository().getBlocks()
        repository.shopRecommendationLogger.onBlocksFetched(blocks.size)
        // Items of every block are fetched concurrently
        return blocks.map { block ->
            scope.async {
                val items = repository.resumeFetchItemsForBlock(block)
                // Logged per block as its items arrive, so log order may differ from block order.
                repository.shopRecommendationLogger.onItemsFetched(block.id, block.name, items.size)
                EntityMapper.instance.toBlockWithItemsModel(block, items)
            }
        }.awaitAll()
    }
}
