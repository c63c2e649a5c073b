/*
 * Handles a purchase request whose purchase info names a pack to download. It may unlock and
 * download that pack, and it clears the offers manager's no-purchase flags. For a completed
 * purchase it also registers a BUY_PACK mission event and adds points computed from the shop
 * product. Every path past the first pack check ends with consumePurchase, including unpurchased
 * requests and products missing from the repository.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.jaldavo.sdk.internal.AppEventBus
import app.core.ProductInfoLite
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
import kotlinx.coroutines.rx2.await

class TierPackPurchaseUseCaseImpl(
    private val billingSystem: BillingSystem,
    private val offersManager: OffersManager,
    private val missionsNotifier: MissionEventBus,
    private val packagePurchaseProvider: SubscribePackUnlocker,
    private val purchasedPacksDownloader: PurchaseDownloader,
    private val productWasPurchased: ProductWasPurchasedUseCase,
    private val dataController: ShopRepository,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase,
) : HandlePurchaseUseCase {

    private suspend fun downloadPurchasedPack(
        productData: PurchaseData,
        purchased: Boolean,
        packCode: String
    ) {
        // Suspends until the Rx unlock result arrives. Only a fresh unlock or a missing pack leads
        // to a download and to the pack id being marked as purchased.
        when (packagePurchaseProvider.providePackPurchase(packCode).await()) {
            PackUnlockResult.SUBSCRIBE_PACK_WAS_UNLOCKED -> {
                AppEventBus.getInstance().post(ProductInfoLite(packCode))
                purchasedPacksDownloader.downloadPack(productData, purchased)
                productWasPurchased(listOf(packCode))
            }

            // When the pack was already unlocked or is not external, nothing is downloaded or
            // recorded.
            PackUnlockResult.SUBSCRIBE_PACK_WAS_ALREADY_UNCLOCKED_OR_NOT_EXTERNAL -> {
            }

            PackUnlockResult.PACK_NOT_EXIST -> {
                purchasedPacksDownloader.downloadPack(productData, purchased)
                productWasPurchased(listOf(packCode))
            }
        }
    }

    override suspend fun invoke(purchase: PurchaseRequest) {
        // Requests with no packToDownload return here, before any flag reset or consume.
        val parentProductId =
            purchase.info.purchaseParams.purchaseInfo?.packToDownload ?: return
        // Overwrites productId in place with the pack id, so the download and consumePurchase
        // below both get the changed data.
        purchase.info.productId = parentProductId

        if (purchase.downloadPack)
            downloadPurchasedPack(purchase.info, purchase.purchased, parentProductId)

        offersManager.isShopVisitedWithoutPurchase = false
        offersManager.isProductViewedWithoutPurchase = false

        // Unpurchased requests are still consumed but skip the mission event and the points.
        if (!purchase.purchased) {
            billingSystem.consumePurchase(purchase.info)
            return
        }

        missionsNotifier.registerEvent(
            MissionEvent(MissionAction(ActionType.BUY_PACK))
        )
        val item = dataController.getProductAsync(parentProductId)
        // A product missing from the repository is still consumed, just without points.
        if (item == null) {
            billingSystem.consumePurchase(purchase.info)
            return
        }
        // Points come from calcSPPointsUseCase for the product, converted to Double and wrapped as
        // a percentage card value.
        beldaVexManager.progressForPackPurchase(
            CardValue.Percentage(calcSPPointsUseCase(item).toDouble())
        )
        billingSystem.consumePurchase(purchase.info)
    }
}
