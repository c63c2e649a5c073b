/*
 * Reacts to every market event, whatever its value, by resetting the main-screen revision to 0 and
 * then asking for a server update.
 */
package com.jaldavo.sdk.internal

internal class ProductsFlowCollector<T>(
    private val marketController: MarketController,
) : ValueEmitter<MarketEvent> {

    override suspend fun emit(value: MarketEvent) {
        marketController.marketPreferences.updateMainScreenRevision(0L)
        marketController.updateFromServerIfNeed()
    }
}
