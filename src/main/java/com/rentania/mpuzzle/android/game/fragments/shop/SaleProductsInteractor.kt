/*
 * Supplies discounted products, through either a blocking call or a suspend call.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import app.puzzle.model.Product

interface SaleProductsInteractor {

    @Deprecated("use getProductsDiscountAsync")
    fun getProductsDiscountSync(): List<Product>

    suspend fun getProductsDiscount(): List<Product>
}
