/*
 * Serializable value holding an id, a price and an optional sale.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class SubscriptionItem(
    private val id: String,
    val price: String,
    val sale: SubscriptionOffer2?,
) : Serializable
