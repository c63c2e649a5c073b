/*
 * Loads the shop screen from the server and stores it through ShopRepository, logging each stage
 * through shopRecommendationLogger. loadShopBlocksFromServer allows at most one successful load
 * per ten minutes and lets only one load run at a time. It turns a valid response into ordered
 * blocks, per-block content items and product covers, and saves them in that order. The read
 * methods only delegate to ShopRepository.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException
import kotlin.time.Duration.Companion.milliseconds
import app.dto.ContentBlockDto
import app.dto.ContentBlockItemDto
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.billing.BillingSystem

class ShopBlocksRepositoryImpl(
    private val appScope: CoroutineScope,
    private val dataController: ShopRepository,
    private val evritoApi: ApiServers,
    private val shopRecommendationLogger: BillingSystem,
) : ShopBlocksRepository {

    private val loadMutex = Mutex()
    /**
     * Set only after a response is processed, so failed, empty or invalid loads leave the throttle
     * open and the next call can retry at once.
     */
    private var lastLoadTime: Long = 0L

    override fun setProductCustomCoverAsMainSync(product: StoreProduct) {
        // Returns before the save runs, because the coroutine is launched in appScope rather than
        // in the caller's scope.
        appScope.launch { storeProduct(product) }
    }

    override suspend fun loadShopBlocksFromServer(screenName: String, flowName: String?) {
        val currentTime = System.currentTimeMillis()
        // 600000 ms is ten minutes, so a skipped call passes 10 to logThrottled.
        if (currentTime - lastLoadTime < SHOP_LOAD_THROTTLE_MS) {
            shopRecommendationLogger.logThrottled(
                SHOP_LOAD_THROTTLE_MS.milliseconds.inWholeMinutes
            )
            return
        }

        // tryLock does not suspend, so a call made while another load holds the lock returns at
        // once instead of waiting.
        if (!loadMutex.tryLock()) return
        try {
            // Cancellation and other runtime errors propagate; HTTP and checked errors end the load quietly
            val result: Result<ShopScreenResponse> = try {
                Result.success(evritoApi.settings.logScreenView(screenName, flowName))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A failure or a null body ends the load here, and the finally block still releases
            // the lock.
            val response = result.getOrNull() ?: return
            if (response.isNotValid) return
            processShopScreenResponse(response)
            lastLoadTime = System.currentTimeMillis()
        } finally {
            loadMutex.unlock()
        }
    }

    override suspend fun getBlockProducts(blockId: Long): List<StoreProduct> {
        return dataController.getBlockProducts(blockId)
    }

    override suspend fun getShopBlocks(): List<ShopBlock<ShopBlockData>> {
        return dataController.getDeferredItems()
    }

    override suspend fun storeProduct(product: StoreProduct) {
        dataController.saveProduct(product)
    }

    private suspend fun processShopScreenResponse(response: ShopScreenResponse) {
        shopRecommendationLogger.logStart()
        val screen = response.screen ?: run {
            shopRecommendationLogger.logEmpty()
            return
        }
        val blocks = buildBlocks(screen)
        val blocksBuilt = blocks.size
        val blocksTotal = screen.blocks.size
        val contentTotal = screen.contentBlocks.size

        shopRecommendationLogger.logBlocksBuilt(blocksBuilt, blocksTotal, contentTotal)
        // Blocks, content items and covers are saved in this order, and each save waits for the
        // one before it.
        dataController.saveDeferredBlocks(blocks)
        saveContentBlocks(screen.contentBlocks)
        saveCovers(response)
    }

    private fun buildLinkItem(product: Product, host: String): ShopImage? {
        // A null or empty coverPath yields no image; otherwise host and path are joined with no
        // separator added.
        val url = product.coverPath
            ?.takeIf { it.isNotEmpty() }
            ?.let { host + it }

        return url?.let {
            ShopImage(
                productId = product.id,
                url = it,
                isLocal = false
            )
        }
    }

    private fun buildBlocks(screen: ShopScreenDto): List<ShopBlock<Unit>> {
        // When two content blocks share an id, associateBy keeps the last one.
        val contentById = screen.contentBlocks.associateBy { it.id }

        // An entry is skipped when no content block has its id or its type is unknown, but order
        // keeps the original index: with three entries and the second skipped, the orders are 0
        // and 2.
        return screen.blocks.mapIndexedNotNull { index, order ->
            val content = contentById[order.id] ?: return@mapIndexedNotNull null

            val type = BlockType.fromValue(order.type) ?: return@mapIndexedNotNull null

            val data = content.contentSource?.let {
                BlockDto.fromSource(it)
            }

            ShopBlock(
                name = content.name,
                id = content.id,
                size = content.size,
                order = index,
                action = content.action,
                type = type,
                data = data,
                categoryId = content.categoryId,
                tags = content.tags
            )
        }
    }

    private fun buildContentItem(
        item: ContentBlockItemDto,
        blockId: Long,
        order: Int,
    ): ContentItemSimple? {
        val productId = item.product?.id
        val sku = item.product?.code
        // Items without both a product id and a code are dropped, and saveContentBlocks logs each
        // one it drops.
        if (productId == null || sku == null) {
            return null
        }

        return ContentItemSimple(
            id = item.id,
            parentId = blockId,
            parentType = BlockType.BLOCK_TYPE_CONTENT,
            type = item.type,
            order = order,
            productId = productId,
            sku = sku,
        )
    }

    private suspend fun saveCovers(response: ShopScreenResponse) {
        // A missing product list saves nothing; a present list is saved even when no product
        // yields a cover.
        val products = response.products ?: return
        val covers = products.mapNotNull { buildLinkItem(it, response.host) }

        dataController.savePuzzleItems(covers)
    }

    private suspend fun saveContentBlocks(contentBlocks: List<ContentBlockDto>) {
        // The index also counts dropped items, so item orders within a block can have gaps. All
        // blocks' items are collected first and then saved in a single call.
        val allItems = buildList {
            contentBlocks.forEach { block ->
                val items = block.content.mapIndexedNotNull { index, item ->
                    buildContentItem(item, block.id, index)
                        .also { if (it == null) shopRecommendationLogger.logMissingProduct(block.id, item.id, item.type, item.product != null, item.product?.id, item.product?.code) }
                }
                addAll(items)
                shopRecommendationLogger.logContentBlock(block.id, items.size, block.content.size)
            }
        }
        shopRecommendationLogger.logItemsTotal(allItems.size)

        dataController.saveCes(allItems)
    }

    private companion object {
        const val SHOP_LOAD_THROTTLE_MS = 600_000L
    }
}
