/*
 * Serializable sale attached to a subscription item: type, price, cycles, offer id.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import java.io.Serializable

class QualaVan(
    val type: SaleType,
    val salePrice: String,
    val salePriceCycles: Int,
    val subscriptionOfferId: String
) : Serializable
