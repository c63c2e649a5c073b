/*
 * Immutable offer description holding store identifiers, analytics names and a text color,
 * Serializable so it can be written with Java serialization.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

internal data class QualaVanOffer(
    val sku: String,
    val basePlanId: String,
    val offerId: String,
    val popupAnalyticsName: String,
    val subscriptionAnalyticsName: String,
    val textColor: String
) : Serializable
