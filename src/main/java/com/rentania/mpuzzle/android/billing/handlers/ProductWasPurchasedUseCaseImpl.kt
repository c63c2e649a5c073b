package com.rentania.mpuzzle.android.billing.handlers

import bus.BusProvider
import com.rentania.mpuzzle.android.market.api.ShopRepository
import app.model2.ProductIdsValue
import model.Purchase

class ProductWasPurchasedUseCaseImpl(
    private val dataController: ShopRepository,
) : ProductWasPurchasedUseCase {

    /**
     * Every id is saved with state RESTORED, then the same ids are posted unchanged. An empty list
     * still saves and posts.
     */
    override suspend operator fun invoke(productsIds: List<String>) {
        val data = productsIds.map {
            Purchase(it, Purchase.PurchaseState.RESTORED)
        }
        dataController.savePurchasedStateAsync(data)
        BusProvider.getInstance().post(ProductIdsValue(productsIds))
    }
}
