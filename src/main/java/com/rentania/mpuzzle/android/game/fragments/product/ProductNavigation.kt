/*
 * Navigation requests from the product screen: favorites info messages, the buy-product dialog
 * with a purchase mode, and regular or charity paywalls.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import com.rentania.utils.analytics.PaywallSource

interface ProductNavigation {

    fun showRemoveFromFavorites()
    fun showAddToFavorites()
    fun moveBuyProductDialog(mode: PurchaseMode, productCode: String, analytics: ProductAnalyticData?)
    fun moveSubscribe(location: PaywallSource)
    fun moveCharitySubscribe(location: PaywallSource)
}
