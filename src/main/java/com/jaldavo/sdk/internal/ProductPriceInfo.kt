/*
 * Holds a product's sku, price text, price code and price in micros.
 */
package com.jaldavo.sdk.internal

class ProductPriceInfo(
    val sku: String,
    val price: String,
    val priceCode: String,
    val priceAmountMicros: Long
) {

    companion object
}
