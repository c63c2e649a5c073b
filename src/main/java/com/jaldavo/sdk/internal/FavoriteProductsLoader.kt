package com.jaldavo.sdk.internal

/**
 * Looks up products for the given favorite codes through the repository's data controller.
 */
internal suspend fun CoroutineScope2.favoriteProductsLoader(
    shopCategoryRepositoryImpl: ShopCategoryRepositoryImpl,
    favoriteCodes: List<String>
) = shopCategoryRepositoryImpl.dataController.getProductsByCodes(favoriteCodes)
