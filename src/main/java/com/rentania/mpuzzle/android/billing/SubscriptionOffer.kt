/*
 * Lists discount offers as sku, base plan and offer id triples.
 */
package com.rentania.mpuzzle.android.billing

enum class SubscriptionOffer(val sku: String, val basePlanId: String, val offerId: String) {
    ANNUAL_PERCENT_50(sku = "subscription_1year", basePlanId = "p1y", offerId = "discount50for1year"),
    MONTH3_PERCENT_50(sku = "subscription_1month", basePlanId = "p1m", offerId = "discount50for3months"),
    BLACK_FRIDAY_3_MONTHS(sku = "subscription_1month", basePlanId = "p1m", offerId = "discount50for1monthfriday"),
    BLACK_FRIDAY_1_YEAR(sku = "subscription_1year", basePlanId = "p1y", offerId = "discount50for1yearfriday");

    companion object {
        /**
         * Returns the first declared match, so each sku, shared by two entries, maps to the
         * earlier one: subscription_1year gives ANNUAL_PERCENT_50; null or an unknown sku gives
         * null.
         */
        @JvmStatic
        fun getBySubscriptionSku(sku: String?): SubscriptionOffer? =
            entries.find { it.sku == sku }
    }
}
