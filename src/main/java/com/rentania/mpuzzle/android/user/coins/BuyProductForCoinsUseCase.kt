/*
 * Declares the entry point that buys a product with coins, taking optional analytics and emitting
 * the server's download response.
 */
package com.rentania.mpuzzle.android.user.coins

import io.reactivex.Single

import app.api.dto.ProductDownloadCoinsResponse
import app.puzzle.model.Product

import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData

interface BuyProductForCoinsUseCase {
    operator fun invoke(product: Product, analytics: ProductAnalyticData?): Single<ProductDownloadCoinsResponse>
}
