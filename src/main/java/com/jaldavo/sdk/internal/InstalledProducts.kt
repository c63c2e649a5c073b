package com.jaldavo.sdk.internal

/**
 * Adds the set of installed codes next to the products passed to ShopCategoryModel.
 */
internal class InstalledProducts(
    products: List<StoreProduct>,
    val installedCodes: Set<String>,
) : ShopCategoryModel(products)
