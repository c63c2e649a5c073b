/*
 * Maps each promotional offer to a store subscription SKU plus base plan and offer ids. The two
 * annual offers use subscription_1year and the other two use subscription_1month. All three fields
 * are private, so only the enum's own code can read them.
 */
package com.jaldavo.sdk.internal

internal enum class SubscriptionOffer(
    private val sku: String,
    private val basePlanId: String,
    private val offerId: String
) {
    ANNUAL_PERCENT_50(
        sku = "subscription_1year",
        basePlanId = "",
        offerId = ""
    ),
    MONTH3_PERCENT_50(
        sku = "subscription_1month",
        basePlanId = "",
        offerId = ""
    ),
    BLACK_FRIDAY_3_MONTHS(
        sku = "subscription_1month",
        basePlanId = "",
        offerId = ""
    ),
    BLACK_FRIDAY_1_YEAR(
        sku = "subscription_1year",
        basePlanId = "",
        offerId = ""
    );

    companion object
}
