/*
 * Processes one pack purchase by acknowledging it, unlocking and downloading the pack, and
 * rewarding the buyer, all in a fixed order within one suspend call. The purchase's own flags
 * decide whether acknowledgement and download run, and both happen before the purchased check, so
 * a non-purchased entry can still be acknowledged and downloaded. The offers flags are cleared in
 * every case. Only purchased entries go on to raise a mission event and add points calculated from
 * the shop product.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.billing.PurchaseDownloader
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.SubscribePackUnlocker
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.database.PackUnlockResult
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.beldavex.data.CardValue
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase
import com.evrito.feature.beldavex.domain.BeldaVexManager
import app.puzzle.model.Product
import app.core.MainThreadPoster
import app.core.ProductInfoLite
import kotlinx.coroutines.rx2.await

class HandlePackPurchaseUseCaseImpl(
    private val billingSystem: BillingSystem,
    private val offersManager: OffersManager,
    private val missionsNotifier: MissionEventBus,
    private val packagePurchaseProvider: SubscribePackUnlocker,
    private val purchasedPacksDownloader: PurchaseDownloader,
    private val productWasPurchased: ProductWasPurchasedUseCase,
    private val dataController: ShopRepository,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase
): PurchaseHandler2 {

    /**
     * Suspends on the unlocker's Rx result, then branches on it; an already unlocked or
     * non-external pack is neither downloaded nor reported as purchased.
     */
    private suspend fun downloadPurchasedPack(purchasedItem: PurchaseData, purchased: Boolean) {
        when(packagePurchaseProvider.providePackPurchase(purchasedItem.inAppId).await()) {
            PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED -> {
                // Only a newly unlocked subscribe pack is announced through the main-thread poster
                // before its download starts.
                MainThreadPoster.getInstance().post(ProductInfoLite(purchasedItem.inAppId))
                purchasedPacksDownloader.downloadPack(purchasedItem, purchased)
                productWasPurchased(listOf(purchasedItem.inAppId))
            }
            PackUnlockResult.PACK_NOT_EXIST -> {
                purchasedPacksDownloader.downloadPack(purchasedItem, purchased)
                productWasPurchased(listOf(purchasedItem.inAppId))
            }
            PackUnlockResult.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL -> {}
        }
    }

    override suspend fun invoke(purchase: DownloadAcknowledgePurchaseHandler) {
        if (purchase.needAcknowledge) {
            billingSystem.acknowledgePurchase(purchase.info)
        }

        if (purchase.downloadPack) {
            downloadPurchasedPack(purchase.info, purchase.purchased)
        }
        // Reset even when the entry is not purchased.
        offersManager.isShopVisitedWithoutPurchase = false
        offersManager.isProductViewedWithoutPurchase = false

        // Nothing below runs for non-purchased entries, so there is no mission event and no
        // points.
        if (!purchase.purchased) {
            return
        }
        missionsNotifier.registerEvent(MissionEvent(MissionAction(ActionType.BUY_PACK)))

        val productId = purchase.info.inAppId
        // A missing product ends the call silently, after the mission event has already been sent.
        val product: Product = dataController.getProductAsync(productId) ?: return
        val beldaVexPoints = calcSPPointsUseCase(product)
        beldaVexManager.progressForPackPurchase(
            CardValue.Percentage(beldaVexPoints)
        )
    }
}
