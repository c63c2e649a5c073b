/*
 * Shop category model over the given products, also carrying the set of installed codes.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryModel

internal class InstalledProducts(
    products: List<StoreProduct>,
    val installedCodes: Set<String>,
) : ShopCategoryModel(products)
