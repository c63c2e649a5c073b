/*
 * Discount on a subscription offer, identified by SKU, base plan and offer ids;
 * java.io.Serializable.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class SubscriptionDiscount(
    val sku: String,
    val basePlanId: String,
    val offerId: String,
    val discountPercent: Int,
    val analyticsName: String,
) : Serializable
