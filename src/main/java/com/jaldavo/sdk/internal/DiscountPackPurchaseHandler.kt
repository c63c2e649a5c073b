/*
 * Handles a finished discount-pack purchase. It maps the product id to an access type, reports the
 * purchase, posts a buy-pack mission event, may award points, clears the offer cache for one
 * product and then consumes the purchase. Consumption comes last, so it is skipped if any earlier
 * step throws.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.missions.ActionType

internal class DiscountPackPurchaseHandler(
    private val billingSystem: Billing2,
    private val offersManager: PurchaseState,
    private val purchasedPacksDownloader: PurchaseReporter,
    private val dataController: ShopRepository,
    private val beldaVexManager: BeldaVexManager,
    private val calcSPPointsUseCase: CalcSPPointsUseCase,
    private val missionsNotifier: EventBus3,
) : PurchaseHandler {
    override suspend fun handlePurchase(purchase: PackPurchase) {
        val info = purchase.info
        // Only three product ids are accepted; any other id throws AssertionError before anything
        // is reported.
        val purchaseMethod =
            when (info.productId) {
                "pack1" -> Offers.AccessType.DISCOUNT_PACK_1_USD
                "pack3" -> Offers.AccessType.DISCOUNT_PACK_3_USD
                "packdiscount" -> Offers.AccessType.NON_PAYERS_OFFER
                else -> throw AssertionError("PurchaseMethod not provided")
            }

        purchasedPacksDownloader.reportPurchase(info, purchase.packId, purchaseMethod)
        val missionEvents =
            MissionEvent(
                event = PuzzleSpec(
                    action = ActionType.BUY_PACK,
                ),
            )
        missionsNotifier.post(missionEvents)

        // Points are added only when the feature is available and the pack lookup returns a
        // non-null product.
        if (beldaVexManager.isBeldaVexAvailable()) {
            val packInfo = dataController.fetchProduct(purchase.packId)
            if (packInfo != null) {
                val value = calcSPPointsUseCase.calculate(packInfo)
                beldaVexManager.addPoints(Dimension.Value(value.toDouble()))
            }
        }
        // The offer cache is cleared for the packdiscount product only.
        if (info.productId == "packdiscount") {
            offersManager.clearCache()
        }

        billingSystem.consume(info)
    }
}
