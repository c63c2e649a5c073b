/*
 * Contract for reporting a subscription purchase from its product details and purchase token.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.ProductDetails2

interface SendSubscribeEvent {
    operator fun invoke(product: ProductDetails2, purchaseToken: String)
}
