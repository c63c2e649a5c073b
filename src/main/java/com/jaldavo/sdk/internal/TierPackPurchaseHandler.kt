/*
 * Handles a completed pack purchase. It takes the pack code from the discount product and can
 * unlock and report the pack. It then turns off ads and notifications and, for a real purchase,
 * posts a BUY_PACK mission event and adds points computed from the shop product. Every path that
 * gets past the pack-code check ends with finishPurchase.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.database.PackUnlockResult
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.missions.ActionType
import app.core.ProductInfoLite

class TierPackPurchaseHandler(
    private val billingSystem: BillingSystem2,
    private val offersManager: PurchaseState,
    private val missionsNotifier: EventBus3,
    private val packagePurchaseProvider: PackUnlockService,
    private val purchasedPacksDownloader: PurchaseReporter,
    private val productWasPurchased: ProductIdsSyncer,
    private val dataController: ShopRepository,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcSPPointsUseCase,
) : PurchaseListener {

    override suspend fun onPurchase(purchase: DownloadablePackInfo) {
        // With no discount product or pack code, it returns at once without finishing the
        // purchase.
        val type = purchase.purchaseInfo.purchaseDetails.discountProduct?.packToDownload ?: return
        purchase.purchaseInfo.setPackToDownload(type)

        if (purchase.isDownloadPack) downloadPurchasedPack(purchase.purchaseInfo, purchase.isPurchased, type)
        // Ads and notifications are turned off even when the purchase is not marked purchased.
        offersManager.setAdsEnabled(false)
        offersManager.setNotificationsEnabled(false)
        if (!purchase.isPurchased) {
            return billingSystem.finishPurchase(purchase.purchaseInfo)
        }
        missionsNotifier.post(MissionEvent(PuzzleSpec(ActionType.BUY_PACK)))
        val product = dataController.fetchProduct(type)
            ?: return billingSystem.finishPurchase(purchase.purchaseInfo)
        // The use case's result is converted to a Double and added as a Dimension.Value.
        val points = calcSPPointsUseCase(product).toDouble()
        beldaVexManager.addPoints(Dimension.Value(points))

        billingSystem.finishPurchase(purchase.purchaseInfo)
    }

    private suspend fun downloadPurchasedPack(
        purchasedItem: PurchaseInfo,
        purchased: Boolean,
        packCode: String
    ) {
        // Waits for the single unlock result. A fresh unlock also posts ProductInfoLite on the app
        // event bus before reporting the item and syncing the pack code.
        when (packagePurchaseProvider.unlockPackAsync(packCode).awaitSingle()) {
            PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED -> {
                AppEventBus.getInstance().post(ProductInfoLite(packCode))
                purchasedPacksDownloader.reportItem(purchasedItem, purchased)
                productWasPurchased.syncProducts(listOf(packCode))
            }
            // For a missing pack, it reports and syncs the pack code but posts no event.
            PackUnlockResult.PACK_NOT_EXIST -> {
                purchasedPacksDownloader.reportItem(purchasedItem, purchased)
                productWasPurchased.syncProducts(listOf(packCode))
            }
            // A pack that is already unlocked or not external needs no further action.
            PackUnlockResult.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL -> {}
        }
    }
}
