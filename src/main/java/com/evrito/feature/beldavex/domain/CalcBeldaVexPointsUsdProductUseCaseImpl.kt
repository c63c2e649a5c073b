/*
 * Prices a product in USD: a running non-paid discount yields a fixed 1.99, a product that can be
 * bought for money yields its server price cut by the schedule's discount percent, and anything
 * else yields 0.0.
 */
package com.evrito.feature.beldavex.domain

import app.puzzle.model.Product
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalcBeldaVexPointsUsdProductUseCaseImpl(
    private val offersManager: OffersManager
) : CalcBeldaVexPointsUsdProductUseCase {
    /**
     * Runs on the IO dispatcher and is false without a category; otherwise both the per-product
     * check and the in-process flag must hold.
     */
    private suspend fun isNonPayDiscountAvailable(product: Product): Boolean = withContext(Dispatchers.IO){
        product.category?.let { category ->
            offersManager.isNonPayDiscountAvailableForProduct(product.code, category.type.toInt())
                    && offersManager.isNonPayedDiscountInProcess
        } ?: false
    }

    override suspend operator fun invoke(product: Product): Double {
        return when {
            // A running non-paid discount counts as a fixed USD price
            isNonPayDiscountAvailable(product) -> 1.99
            product.canBuyForMoney() -> {
                val discount: Int = product.priceSchedule?.discount ?: 0
                val serverPrice = product.serverPrice
                // Example: a server price of 10 with discount 25 gives 10 * 75 / 100.0 = 7.5,
                // while a zero or negative discount keeps the server price.
                val priceWithDiscount = when (discount > 0) {
                    true -> {
                        val multiplier = 100 - discount
                        serverPrice * multiplier / 100.0
                    }
                    false -> {
                        serverPrice
                    }
                }
                priceWithDiscount
            }
            else -> 0.0
        }
    }
}
