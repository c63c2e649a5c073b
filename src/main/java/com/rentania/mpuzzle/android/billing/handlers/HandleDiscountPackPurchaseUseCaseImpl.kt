/*
 * Handles a finished discount-pack purchase. The in-app id picks a purchase type, the pack is
 * downloaded under that type, and a BUY_PACK mission event is sent. When BeldaVex is active, the
 * points calculated for the bought product advance its progress. The non-payers discount id also
 * notifies the offers manager. Consuming the purchase is the last step, after all grants.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseDownloader
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.beldavex.data.CardValue
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase
import com.evrito.feature.beldavex.domain.BeldaVexManager

class HandleDiscountPackPurchaseUseCaseImpl(
    private val billingSystem: BillingSystem,
    private val offersManager: OffersManager,
    private val purchasedPacksDownloader: PurchaseDownloader,
    private val dataController: ShopRepository,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase,
    private val missionsNotifier: MissionEventBus
) : HandleDiscountPackPurchaseUseCase {

    override suspend fun invoke(purchase: PackPurchaseResult) {
        // Only pack1, pack3 and packdiscount are accepted; for example, pack3 maps to
        // DISCOUNT_PACK_3_USD. Any other id throws AssertionError before anything is downloaded or
        // consumed.
        val purchaseSecondType = when (purchase.info.inAppId) {
            "pack1" -> BillingHelper.PurchaseType.DISCOUNT_PACK_1_USD
            "pack3" -> BillingHelper.PurchaseType.DISCOUNT_PACK_3_USD
            "packdiscount" -> BillingHelper.PurchaseType.NON_PAYERS_OFFER
            else -> throw AssertionError("PurchaseMethod not provided")
        }

        purchasedPacksDownloader.downloadDiscountPack(
            purchase.info,
            purchase.packId,
            purchaseSecondType
        )
        missionsNotifier.registerEvent(MissionEvent(MissionAction(ActionType.BUY_PACK)))

        if (beldaVexManager.isActive()) {
            // If no product is found for packId, no points are granted and handling goes on.
            val product = dataController.getProductAsync(purchase.packId)
            product?.let {
                val points = calcSPPointsUseCase.invoke(it)
                beldaVexManager.progressForPackPurchase(CardValue.Percentage(points))
            }
        }

        if (purchase.info.inAppId == "packdiscount") {
            offersManager.onNonPayedDiscountBought()
        }

        // This runs even when BeldaVex is inactive or no product was found.
        billingSystem.consumePurchase(purchase.info)
    }
}
