/*
 * Handles a pack purchase. It first marks external purchases with billing, optionally unlocks and
 * reports the pack, then turns off ads and notifications on the purchase state. Only a purchase
 * flagged as purchased goes on to post a buy-pack mission event and add points calculated from the
 * product. Reporting and product syncing happen only for a newly unlocked subscribe pack or a pack
 * that does not exist.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.database.PackUnlockResult
import com.rentania.mpuzzle.android.billing.PurchaseState

class HandlePackPurchaseUseCaseImpl(
    private val billingSystem: BillingSystem2,
    private val offersManager: PurchaseState,
    private val missionsNotifier: EventBus3,
    private val packagePurchaseProvider: PackUnlockService,
    private val purchasedPacksDownloader: PurchaseReporter,
    private val productWasPurchased: ProductIdsSyncer,
    private val dataController: ShopRepository,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcSPPointsUseCase
) : PurchaseHandler2 {

    private suspend fun downloadPurchasedPack(
        purchasedItem: PurchaseInfo,
        purchased: Boolean
    ) {
        // An already-unlocked or non-external pack takes the empty branch, so nothing is reported
        // or synced for it.
        when (packagePurchaseProvider.providePackPurchase(purchasedItem.inAppId).await()) {
            PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED -> {
                EventBus.instance.post(SubscribePackPurchasedEvent(purchasedItem.inAppId))

                purchasedPacksDownloader.reportItem(purchasedItem, purchased)
                productWasPurchased.syncProducts(listOf(purchasedItem.inAppId))
            }
            PackUnlockResult.PACK_NOT_EXIST -> {
                purchasedPacksDownloader.reportItem(purchasedItem, purchased)
                productWasPurchased.syncProducts(listOf(purchasedItem.inAppId))
            }
            PackUnlockResult.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL -> {
            }
        }
    }

    override suspend fun invoke(purchase: Purchase2) {
        if (purchase.isExternal) billingSystem.markExternalPurchase(purchase.item)

        if (purchase.isDownloadRequired)
            downloadPurchasedPack(purchase.item, purchase.isPurchased)

        // These run whether or not the purchase is marked purchased, because the early return
        // comes after them.
        offersManager.setAdsEnabled(false)
        offersManager.setNotificationsEnabled(false)

        if (!purchase.isPurchased) return

        missionsNotifier.post(MissionEvent(PuzzleSpec(PuzzleAction.BUY_PACK)))

        // No points are added when fetchProduct returns null. The calculated value is converted to
        // Double for the points wrapper.
        dataController.fetchProduct(purchase.item.inAppId)?.also { product ->
            beldaVexManager.addPoints(
                BeldaVexPoints.Points(calcSPPointsUseCase.calculate(product).toDouble())
            )
        }
    }
}
