/*
 * Looks up the products for the given favorite codes by delegating to the repository's data
 * controller and returns its result.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.favoriteProductsLoader(
    shopCategoryRepositoryImpl: ShopCategoryRepositoryImpl,
    favoriteCodes: List<String>
) = shopCategoryRepositoryImpl.dataController.getProductsByCodes(favoriteCodes)
