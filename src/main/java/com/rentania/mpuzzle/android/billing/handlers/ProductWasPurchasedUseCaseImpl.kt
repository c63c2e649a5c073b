/*
 * Marks each given product id as restored in the shop repository, then posts the same id list on
 * the app event bus.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.jaldavo.sdk.internal.AppEventBus
import com.rentania.mpuzzle.android.market.api.ShopRepository
import app.model2.ProductIdsValue
import app.puzzle.model.Purchase2

class ProductWasPurchasedUseCaseImpl(
    private val dataController: ShopRepository,
) : ProductWasPurchasedUseCase {

    override suspend operator fun invoke(productsIds: List<String>) {
        val data = productsIds.map {
            // Every id gets state RESTORED, however the purchase arrived, and an empty list still
            // saves and posts.
            Purchase2(it, Purchase2.PurchaseState.RESTORED)
        }
        dataController.savePurchasedStateAsync(data)
        AppEventBus.getInstance().post(ProductIdsValue(productsIds))
    }
}
