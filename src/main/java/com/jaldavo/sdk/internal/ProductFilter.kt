/*
 * Declares a one-method function type that turns store products, installed codes, subscription
 * state and params into shop list items.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

internal fun interface ProductFilter {
    fun invoke(
        products: List<StoreProduct>,
        installedCodes: Set<String>,
        isSubscribeActive: Boolean,
        params: ProductFilterParams
    ): List<ShopListItem>
}
