/*
 * Shop destination for one product id, with an optional shop revision.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

data class ProductIntent(
    val productId: String,
    val shopRevision: Long?
) : ShopDestination()
