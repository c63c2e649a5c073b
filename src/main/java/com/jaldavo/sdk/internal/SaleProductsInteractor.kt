/*
 * Serves the shop repository's favorite products as profile items, gated by the sale packs flag in
 * the game configs.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import kotlinx.coroutines.runBlocking

/**
 * Provides sale products while sale packs are enabled in the game configs.
 */
class SaleProductsInteractor(
    private val dataController: ShopRepository,
    private val gameConfigsManager: GameConfigsManager
) : ProfileItemSource {

    /**
     * runBlocking holds the calling thread until loadItems finishes.
     */
    override fun getItems(): List<StoreProduct> = runBlocking { loadItems() }

    /**
     * The flag is read on each call, and when it is false the repository is not queried at all.
     */
    override suspend fun loadItems(): List<StoreProduct> {
        return if (gameConfigsManager.isSalePacksVisible.not()) emptyList()
        else dataController.getFavoriteProducts()
    }
}
