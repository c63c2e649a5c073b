/*
 * Carries one subscription offer's token, tags, pricing phases, base plan and nullable offer id.
 */
package com.rentania.mpuzzle.android.billing

class SubscriptionOfferInfo(val offerId: String?, val basePlanId: String, val offerToken: String,
                            val offerTags: List<String>, val prices: List<PricingPhase>
)
