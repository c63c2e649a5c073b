/*
 * Serializable subscription offer holding priority level, sale price, price cycles, offer id and
 * optional discount.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class SubscriptionOffer2(
    private val type: PriorityLevel,
    val salePrice: String,
    private val salePriceCycles: Int,
    val subscriptionOfferId: String,
    val discount: SubscriptionDiscount? = null
) : Serializable
