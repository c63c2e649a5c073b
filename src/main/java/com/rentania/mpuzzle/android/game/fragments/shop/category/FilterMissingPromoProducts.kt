/*
 * Edits the caller's product list in place, removing any product whose code the packages
 * repository reports as existing.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import app.puzzle.model.Product
import com.rentania.utils.IterableUtils

class FilterMissingPromoProducts(
    private val products: MutableList<Product>,
    private val repository: ShopCategoryRepositoryImpl
) {

    // Drops every product whose package is already present.
    fun filter() {
        // The list itself changes and nothing is returned, so the caller must read its own list
        // afterwards.
        IterableUtils.removeAll(products) {
            isPackageExistForProduct(repository, it)
        }
    }

    /**
     * Matches by product code only.
     */
    private fun isPackageExistForProduct(
        repository: ShopCategoryRepositoryImpl,
        product: Product
    ) = repository.packagesRepository.isPackageExist(product.code)
}
