/*
 * Purchase routes from the product dialog: gift by product code, buy for coins with optional
 * analytics, or subscribe.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product

import app.puzzle.model.Product
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData

interface ProductPurchaseActions {

    fun moveBuyAsGift(productCode: String)

    fun moveBuyForCoins(product: Product, analytics: ProductAnalyticData?)

    fun moveBuySubscription()

}
