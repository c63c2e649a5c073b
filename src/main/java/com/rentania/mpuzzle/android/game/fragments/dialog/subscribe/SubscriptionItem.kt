/*
 * One subscription choice: product id, formatted price and an optional sale.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import java.io.Serializable

data class SubscriptionItem(
    val id: String,
    val price: String,
    val sale: QualaVan?
) : Serializable
