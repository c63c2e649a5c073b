/*
 * Returns discounted products from ShopRepository only when the game config shows sale packs, and
 * an empty list otherwise. The blocking form wraps the suspend one.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import app.puzzle.model.Product
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import kotlinx.coroutines.runBlocking

class SaleProductsInteractorImpl(private val dataController: ShopRepository,
                                 private val gameConfigsManager: GameConfigsManager
) : SaleProductsInteractor{

    override suspend fun getProductsDiscount(): List<Product> {
        return if (gameConfigsManager.isSalePacksVisible)
            dataController.getProductsDiscount()
        else
            emptyList()
    }

    override fun getProductsDiscountSync(): List<Product> {
        // runBlocking holds the calling thread until the suspend call finishes.
        return runBlocking { getProductsDiscount() }
    }

}
