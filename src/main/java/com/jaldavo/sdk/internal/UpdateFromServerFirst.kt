/*
 * Runs the first server update step, which only updates SKU prices.
 */
package com.jaldavo.sdk.internal

internal suspend fun MarketController.updateFromServerFirst() {
    updateSkuPricesOf()
}
