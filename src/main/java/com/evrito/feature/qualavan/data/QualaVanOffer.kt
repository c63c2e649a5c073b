/*
 * Holds the sku, base plan and offer ids, analytics names and text color of an offer, and is
 * Serializable.
 */
package com.evrito.feature.qualavan.data

import java.io.Serializable

data class QualaVanOffer(
    val sku: String,
    val basePlanId: String,
    val offerId: String,
    val popupAnalyticsName: String,
    val subscriptionAnalyticsName: String,
    val textColor: String
) : Serializable
