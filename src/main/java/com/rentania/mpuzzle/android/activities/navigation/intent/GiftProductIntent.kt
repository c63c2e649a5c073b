/*
 * Intent payload that names a product to gift by its string id.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

data class GiftProductIntent(val productId: String) : ShopDestination()
