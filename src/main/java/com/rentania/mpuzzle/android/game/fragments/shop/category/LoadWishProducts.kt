/*
 * Fetches products for the favorite codes through the repository's data controller, and must be
 * called from a coroutine.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

class LoadWishProducts(
    private val repository: ShopCategoryRepositoryImpl,
    private val favoriteCodes: List<String>
) {

    suspend fun load() = repository.dataController.getProducts(favoriteCodes)
}
