package com.jaldavo.sdk.internal

/**
 * offerToken and offerTags are kept but have no getter. offerId is the only nullable field.
 */
class OfferDetails(
    private val offerId: String?,
    private val basePlanId: String,
    offerToken: String,
    offerTags: List<String>,
    prices: List<SubscriptionPriceInfo>
) {

    @Suppress("unused")
    fun getOfferId(): String? = offerId

    @Suppress("unused")
    fun getBasePlanId(): String = basePlanId

    @Suppress("unused")
    fun getPrices(): List<SubscriptionPriceInfo> = prices

    private val offerToken: String = offerToken

    private val offerTags: List<String> = offerTags

    private val prices: List<SubscriptionPriceInfo> = prices
}
