/*
 * Reports shop analytics. showShopModels records the order of distinct block keys, and showModel
 * and showVisibleItems use that order as a 1-based index in their tapped and shown events.
 * showBlock reports the store's end stage. Blocks are keyed by id and section text, and
 * sessionAnalyticsStorage gates both the end-stage event and the shown events, so showShopModels
 * should run before the others for indices to be meaningful.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem

internal class ShopAnalyticsTracker(
    private val evritoAnalyticsManager: AnalyticsManager,
    private val sessionAnalyticsStorage: FlagStorage
) : ShopCallbacks {

    private val shownBlockKeys = mutableListOf<String>()

    /**
     * For example, block 7 with section text "banner" gives "7_banner".
     */
    private fun buildBlockKey(blockId: Long, type: ShopSection) = "${blockId}_${type.text}"

    override fun showModel(model: ShopItem) {
        val analyticsParams = model.showMoreAction?.analytics ?: return
        val key = buildBlockKey(analyticsParams.blockId, analyticsParams.analyticsShopBlockType)
        // Gives a 1-based position in the last showShopModels list, or 0 when the key was not
        // listed.
        val index = shownBlockKeys.indexOf(key) + 1
        evritoAnalyticsManager.trackBlockTapped(
            blockType = analyticsParams.analyticsShopBlockType,
            blockId = analyticsParams.blockId,
            tagName = analyticsParams.action,
            index = index
        )
    }

    override fun showBlock(blockId: Long?) {
        // The end stage is reported only while the storage holds entries, and clearing it makes
        // the next call return early unless something refills it.
        if (sessionAnalyticsStorage.isEmpty()) return
        sessionAnalyticsStorage.clear()

        evritoAnalyticsManager.trackPageScrolledStage(
            pageName = "Store",
            stage = "StoreEnd",
            blockId = blockId
        )
    }

    override fun showShopModels(shopModels: List<ShopItem>) {
        // Rebuilds the order from scratch, keeping only the first position of each duplicate key.
        shownBlockKeys.clear()
        shopModels.forEach { item ->
            val analyticsParams = item.showMoreAction?.analytics ?: return@forEach
            val key = buildBlockKey(analyticsParams.blockId, analyticsParams.analyticsShopBlockType)
            if (key !in shownBlockKeys) {
                shownBlockKeys.add(key)
            }
        }
    }

    override fun showVisibleItems(visibleItems: List<VisibleItem>) {
        // Only blocks that are at least half visible are reported, each once.
        val keys: List<ActionAnalyticsParams> = visibleItems
            .filter { it.ratio >= 0.5f && it.item.type != ShopItem.ItemType.SHOW_MORE_ACTION }
            .map { it.item }
            .mapNotNull { it.showMoreAction?.analytics }
            .distinct()

        for (analyticsParams in keys) {
            val key = buildBlockKey(analyticsParams.blockId, analyticsParams.analyticsShopBlockType)
            // Keys already present in sessionAnalyticsStorage are not reported.
            if (key in sessionAnalyticsStorage) continue
            sessionAnalyticsStorage.remove(key)

            val index = shownBlockKeys.indexOf(key) + 1

            evritoAnalyticsManager.trackBlockShown(
                "Store",
                analyticsParams.analyticsShopBlockType.text,
                analyticsParams.blockId,
                index
            )
        }
    }

    private companion object
}
