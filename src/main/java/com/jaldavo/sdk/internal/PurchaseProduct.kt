/*
 * Extends SizedAmount with a product id and a mutable, nullable price, passing the other four
 * arguments straight to the superclass.
 */
package com.jaldavo.sdk.internal

internal class PurchaseProduct(
    amount: Int,
    amountType: AmountType,
    needClose: Boolean,
    isLoading: Boolean,
    var price: String?,
    val productId: String,
) : SizedAmount(
    amount = amount, amountType = amountType,
    needClose = needClose, isLoading = isLoading
)
