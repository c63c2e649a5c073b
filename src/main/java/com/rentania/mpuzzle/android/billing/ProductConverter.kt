/*
 * Converts Play Billing Purchase and ProductDetails into PurchaseData and ProductDetails2, passing
 * every product id through ProductIdConverter. A product with one-time offer details becomes a
 * plain priced item; otherwise it is read as a subscription whose offers are all copied and whose
 * shown price comes from the base plan.
 */
package com.rentania.mpuzzle.android.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

internal object ProductConverter {
    /**
     * Only the purchase's first product id is used, so an empty product list throws; JvmOverloads
     * gives Java a version without params.
     */
    @JvmStatic
    @JvmOverloads
    fun convert(purchase: Purchase, params: PurchaseParams? = null) = PurchaseData(
        ProductIdConverter.convertToPuzzleItem(purchase.products[0]),
        purchase.originalJson,
        purchase.signature,
        purchase.orderId,
        params
    )

    @JvmStatic
    fun convert(details: ProductDetails): ProductDetails2 =
        details.oneTimePurchaseOfferDetails?.run {
            ProductDetails2(
                id = ProductIdConverter.convertToPuzzleItem(details.productId),
                price = formattedPrice,
                currencyCode = priceCurrencyCode,
                priceAmountMicros = priceAmountMicros
            )
        } ?: buildSubscriptionProduct(details.productId, details.subscriptionOfferDetails!!)

    @JvmStatic
    private fun buildSubscriptionProduct(
        productId: String,
        offers: MutableList<ProductDetails.SubscriptionOfferDetails>
    ): ProductDetails2 {

        val offerInfos = offers.map {
            SubscriptionOfferInfo(
                offerId = it.offerId,
                basePlanId = it.basePlanId,
                offerToken = it.offerToken,
                offerTags = it.offerTags,
                prices = it.pricingPhases.pricingPhaseList.map { phase ->
                    PricingPhase(
                        formattedPrice = phase.formattedPrice,
                        priceCurrencyCode = phase.priceCurrencyCode,
                        priceAmountMicros = phase.priceAmountMicros,
                        billingPeriod = phase.billingPeriod,
                        billingCycleCount = phase.billingCycleCount,
                        recurrenceMode = phase.recurrenceMode
                    )
                }
            )
        }

        // The base plan is the offer with a null offerId; first throws NoSuchElementException if
        // there is none, as does the next search if it has no infinite phase.
        val localized = offerInfos.first { it.offerId == null }
        val infiniteRecurrentPrice = localized.prices.first {
            it.recurrenceMode == PricingPhase.INFINITE_RECURRING
        }

        // For a base plan with a free trial phase followed by an infinitely recurring monthly
        // phase, the monthly phase supplies price, currency and micros.
        return ProductDetails2(
            id = ProductIdConverter.convertToPuzzleItem(productId),
            price = infiniteRecurrentPrice.formattedPrice,
            currencyCode = infiniteRecurrentPrice.priceCurrencyCode,
            priceAmountMicros = infiniteRecurrentPrice.priceAmountMicros,
            subscriptionOffers = offerInfos
        )
    }
}
