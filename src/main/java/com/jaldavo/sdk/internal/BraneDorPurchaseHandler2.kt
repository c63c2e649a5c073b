/*
 * Credits a completed coin-offer purchase. It finds the offer for the purchased product id,
 * loading it on the IO dispatcher, then cancels pending offer requests, refreshes offer state and
 * adds the offer's coins. Next it reports each bundled product as its own purchase, acknowledges
 * the purchase if required, and finally posts a pack-bought event.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BraneDorPurchaseHandler2(
        private val billingSystem: BillingSystem2,
        private val purchasedPacksDownloader: PurchaseReporter,
        private val braneDorManager: BraneDorManager,
        private val offersManager: PurchaseState,
        private val coinsManager: CoinsManager,
        private val missionsNotifier: EventBus3,
) : BraneDorPurchaseHandler {

    /**
     * Discounted two-, three- and four-for-one types become STARTED_OFFER_1, 2 and 3. Non-discount
     * variants, and no current super offer type, give null.
     */
    private fun getOfferStatus(): Offers.AccessType? {
        return when (braneDorManager.getSupperOfferType() ?: return null) {
            CoinOffer.CoinOfferType.TWO_FOR_ONE_PRICE -> Offers.AccessType.STARTED_OFFER_1
            CoinOffer.CoinOfferType.THREE_FOR_ONE_PRICE -> Offers.AccessType.STARTED_OFFER_2
            CoinOffer.CoinOfferType.FOUR_FOR_ONE_PRICE -> Offers.AccessType.STARTED_OFFER_3
            CoinOffer.CoinOfferType.TWO_FOR_ONE_PRICE_NON_DISCOUNT,
            CoinOffer.CoinOfferType.THREE_FOR_ONE_PRICE_NON_DISCOUNT,
            CoinOffer.CoinOfferType.FOUR_FOR_ONE_PRICE_NON_DISCOUNT -> null

        }
    }

    override suspend fun handleBraneDorPurchase(purchase: ProductPurchase3) {
        // findByInAppId can return null; the `!!` inside withContext then throws before any coins
        // are added or reports are sent.
        val offerType = CoinOffer.CoinOfferType.findByInAppId(purchase.receiptInfo.productId)
        val offer = withContext(Dispatchers.IO) {
            braneDorManager.getOffer(offerType!!)
        }

        braneDorManager.cancelRequests()
        offersManager.requestRefresh()
        coinsManager.addCoins(offerType!!, offer.coins)

        for (product in offer.products) {
            // Each bundled product is reported on a clone of the receipt whose sku and product id
            // are set to that product.
            val priceInfo = purchase.receiptInfo.clone()
            priceInfo.setSku(product)
            priceInfo.setProductId(product)

            purchasedPacksDownloader.reportPurchaseMethod(priceInfo, true, getOfferStatus())
        }

        // Acknowledgement is sent only when the purchase says it needs it; coins and reports above
        // happen either way.
        if (purchase.needsAcknowledge()) {
            billingSystem.acknowledgePurchase(purchase.receiptInfo)
        }

        missionsNotifier.post(PuzzleEvent(PuzzleSpec(PuzzleAction.BUY_PACK)))
    }
}
