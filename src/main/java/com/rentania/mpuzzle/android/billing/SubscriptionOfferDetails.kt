/*
 * Pairs a subscription sku and base plan with an optional offer id.
 */
package com.rentania.mpuzzle.android.billing

data class SubscriptionOfferDetails(
    val sku: String,
    val basePlanId: String,
    val offerId: String? = null
)
