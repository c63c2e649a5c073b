/*
 * Writes one log line for each stage of loading, mapping, storing and rendering shop
 * recommendation blocks, under the ShopRecommendations tag, by implementing each BillingSystem
 * callback as a message. Most callbacks log at info level through log, while onMissingShopContent,
 * onDtoItemSkipped and onItemDropped log warnings directly. Nullable block ids and product fields
 * go through the NULL_VALUE fallback. The class keeps no state, so callbacks may arrive in any
 * order.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.billing.BillingSystem

internal class ShopRecommendationsLogger : BillingSystem {

    private fun log(message: String) {
        Logger5.tag("ShopRecommendations").info(message)
    }

    /**
     * Prints the count before the comma-separated codes, so codes [a, b] give "prefix: count=2,
     * productCodes=a, b", and an empty list gives count=0 with nothing after productCodes=.
     */
    private fun logBlockProducts(prefix: String, productCodes: List<String>) {
        log("$prefix: count=${productCodes.size}, productCodes=${productCodes.joinToString()}")
    }

    override fun onLoadingShopBlocks(count: Int) {
        log("Loading $count shop blocks from database")
    }

    override fun onBlockLoaded(blockId: Long, blockType: BlockType, itemCount: Int) {
        log("Loaded block=$blockId, type=$blockType, items=$itemCount")
    }

    override fun onProductHidden(
        productCode: String,
        blockId: Long?,
        location: String,
        isRestored: Boolean,
        isSubscribed: Boolean,
    ) {
        // Only blockId is nullable here, so only it goes through the NULL_VALUE fallback.
        log(
            "Hiding product=$productCode in $location, " +
                "block=${blockId ?: NULL_VALUE}: " +
                "restored=$isRestored, subscribed=$isSubscribed"
        )
    }

    override fun onReplacingBlockItems(count: Int) {
        log("Replacing shop block content items in database: count=$count")
    }

    override fun onCategoryBlockReceived(blockId: Long?, productCodes: List<String>) {
        logBlockProducts("Category presenter received block=${blockId ?: NULL_VALUE}", productCodes)
    }

    override fun onBlockProductsLoaded(blockId: Long, loadedCount: Int, totalCount: Int) {
        log("Loaded $loadedCount/$totalCount products for block=$blockId")
    }

    override fun onBlockNotRendered(blockId: Long, itemCount: Int, productItemCount: Int) {
        log(
            "Not rendering block=$blockId: no eligible products " +
                "(items=$itemCount, productItems=$productItemCount)"
        )
    }

    /**
     * This method only logs; it does not check the timeout itself.
     */
    override fun onUpdateSkipped(timeoutMinutes: Long) {
        log("Skipping update; last update was less than $timeoutMinutes min timeout")
    }

    override fun onUpdatingDatabase(count: Int) {
        log("Updating database with $count shop block content items")
    }

    override fun onMissingShopContent() {
        Logger5.tag("ShopRecommendations").warn("Shop screen response did not contain shop screen content")
    }

    override fun onReplaceFinished() {
        log("Finished replacing shop block content items in database")
    }

    override fun onBlocksMapped(mappedCount: Int, orderedCount: Int, contentCount: Int) {
        log("Mapped $mappedCount blocks from $orderedCount ordered blocks and $contentCount content blocks")
    }

    override fun onProcessingResponse() {
        log("Processing shop screen response")
    }

    /**
     * The prefix already holds productCodes.size, so the count appears twice in the line: once as
     * "produced N block models" and once as count=N.
     */
    override fun onCategoryBlockModelsProduced(blockId: Long?, productCodes: List<String>) {
        logBlockProducts(
            "Category presenter produced ${productCodes.size} block models for block=${blockId ?: NULL_VALUE}",
            productCodes,
        )
    }

    override fun onDatabaseItemsMapped(blockId: Long, mappedCount: Int, totalCount: Int) {
        log("Mapped $mappedCount/$totalCount database items for block=$blockId")
    }

    /**
     * Logged as a warning with every identifying field, so a skipped DTO item can be traced to its
     * block, its product id and its code.
     */
    override fun onDtoItemSkipped(
        blockId: Long,
        itemId: Long,
        itemType: String,
        hasProduct: Boolean,
        productId: Long?,
        productCode: String?,
    ) {
        Logger5.tag("ShopRecommendations").warn(
            "Skipping DTO item id=$itemId, type=$itemType in block=$blockId: " +
                "product=$hasProduct, productId=${productId ?: NULL_VALUE}, productCode=${productCode ?: NULL_VALUE}"
        )
    }

    override fun onItemDropped(
        blockId: Long,
        itemId: Long,
        productCode: String?,
        productRowFound: Boolean,
    ) {
        Logger5.tag("ShopRecommendations").warn(
            "Dropping item id=$itemId from block=$blockId: " +
                "productCode=${productCode ?: NULL_VALUE}, productRowFound=$productRowFound"
        )
    }

    override fun onDtoItemsMapped(blockId: Long, mappedCount: Int, totalCount: Int) {
        log("Mapped $mappedCount/$totalCount DTO items for block=$blockId")
    }

    /**
     * Shared text for absent ids and codes, so every nullable field in a message renders as null.
     */
    private companion object {
        const val NULL_VALUE = "null"
    }
}
