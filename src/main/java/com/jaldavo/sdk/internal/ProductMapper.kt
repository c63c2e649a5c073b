/*
 * Converts Play Billing product and purchase objects into the app's own models and passes every
 * product id through ProductIdConverter. One-time products take their price straight from the
 * one-time offer. Subscriptions map each offer with its pricing phases and show the price of the
 * base plan's recurring phase.
 */
package com.jaldavo.sdk.internal

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.rentania.mpuzzle.android.billing.PurchaseParams

object ProductMapper {
    @JvmStatic
    fun toProductItem(details: ProductDetails): ProductInfo2 {
        val oneTime = details.oneTimePurchaseOfferDetails
        return if (oneTime != null) {
            ProductInfo2(
                productId = ProductIdConverter.convertToPuzzleItem(details.productId),
                priceText = oneTime.formattedPrice,
                priceCurrency = oneTime.priceCurrencyCode,
                priceMicrosLong = oneTime.priceAmountMicros
            )
        } else {
            // Any product without a one-time offer is taken to be a subscription, and null
            // subscription offers there throw a NullPointerException.
            buildSubscriptionItem(
                productId = details.productId,
                offers = details.subscriptionOfferDetails!!
            )
        }
    }

    @JvmStatic
    fun toPurchaseItem(purchase: Purchase, subscribeInfo: PurchaseParams? = null): PurchaseInfo {
        // Only the first product id of the purchase is kept, and the fields are passed in this
        // positional order.
        return PurchaseInfo(
            ProductIdConverter.convertToPuzzleItem(purchase.products[0]),
            purchase.originalJson,
            purchase.signature,
            purchase.orderId,
            subscribeInfo,
        )
    }

    private fun buildSubscriptionItem(
        productId: String,
        offers: List<ProductDetails.SubscriptionOfferDetails>
    ): ProductInfo2 {
        // Offers and phases keep the order the billing library returns them in, and prices stay in
        // micros, so 1990000 means 1.99 in that currency.
        val offerDetailsList = offers.map { offer ->
            OfferDetails(
                offerId = offer.offerId,
                basePlanId = offer.basePlanId,
                offerToken = offer.offerToken,
                tags = offer.offerTags,
                prices = offer.pricingPhases.pricingPhaseList.map { phase ->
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
        // The base plan is the offer without an offer id
        val basePlan = offerDetailsList.first { it.offerId == null }
        // Both this search and the one above throw NoSuchElementException when nothing matches, so
        // a subscription that lacks a base plan with a base-recurrence phase fails the whole
        // conversion.
        val basePricingPhase = basePlan.prices.first { it.recurrenceMode == PricingPhase.PricingPhaseType.baseRecurrenceMode }

        return ProductInfo2(
            productId = ProductIdConverter.convertToPuzzleItem(productId),
            priceText = basePricingPhase.formattedPrice,
            priceCurrency = basePricingPhase.priceCurrencyCode,
            priceMicrosLong = basePricingPhase.priceAmountMicros,
            offers = offerDetailsList
        )
    }
}
