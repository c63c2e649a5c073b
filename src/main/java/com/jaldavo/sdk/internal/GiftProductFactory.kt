/*
 * Builds a gift presenter from settings fixed at construction plus services supplied per call. The
 * constructor holds the scope, product code, config, render state and an optional, possibly null,
 * listener. createGiftProduct joins these with the services it receives and returns the presenter
 * typed as a ResultView.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.mvp.members.GiftConfig
import elrotix.GiftProductCache
import app.gift3.GiftProductGettingListener
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3

class GiftProductFactory(
    private val coroutineScope: CoroutineScope,
    private val productCode: String,
    private val giftConfig: GiftConfig,
    private val giftState: RenderLayer,
    private val giftProductGettingListener: GiftProductGettingListener?,
) {
    /**
     * Each call makes a new GiftPresenter, and some arguments are renamed on the way:
     * downloadManager becomes purchaseManager and giftProductInteractor becomes productQuery.
     */
    fun createGiftProduct(
        giftProductInteractor: ProductQuery,
        giftProductCache: GiftProductCache,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem2,
        dbPackagesRepository: PuzzleRepository3,
    ): ResultView =
        GiftPresenter(
            coroutineScope = coroutineScope,
            giftState = giftState,
            productCode = productCode,
            giftConfig = giftConfig,
            productGettingListener = giftProductGettingListener,
            productQuery = giftProductInteractor,
            giftProductCache = giftProductCache,
            purchaseManager = downloadManager,
            billingSystem2 = billingSystem,
            puzzleRepository2 = dbPackagesRepository,
        )
}
