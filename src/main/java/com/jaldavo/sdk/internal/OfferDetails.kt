/*
 * Wraps one billing offer's ids, token, tags and pricing phases, with getters for the ids and
 * prices only.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.billing.PricingPhase

class OfferDetails(
    private val offerId: String?,
    private val basePlanId: String,
    offerToken: String,
    offerTags: List<String>,
    prices: List<PricingPhase>
) {

    @Suppress("unused")
    fun getOfferId(): String? = offerId

    @Suppress("unused")
    fun getBasePlanId(): String = basePlanId

    @Suppress("unused")
    fun getPrices(): List<PricingPhase> = prices

    /**
     * The token and tags are kept as private properties that have no accessor.
     */
    private val offerToken: String = offerToken

    private val offerTags: List<String> = offerTags

    private val prices: List<PricingPhase> = prices
}
