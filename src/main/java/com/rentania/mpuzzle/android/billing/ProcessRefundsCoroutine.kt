/*
 * Suspending shortcut that hands refund ids and product details to the billing system's
 * refundHandler.
 */
package com.rentania.mpuzzle.android.billing

internal suspend inline fun BaseBillingSystemImpl.closeRefunds(
    refundIds: MutableMap<String, String>,
    products: MutableMap<String, ProductDetails2>
) {
    refundHandler.closeRefunds(refundIds, products)
}
