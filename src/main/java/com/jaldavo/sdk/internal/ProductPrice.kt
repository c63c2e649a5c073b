/*
 * Serializable, read-only holder of a product's sku, its price string, a price code and a price
 * amount in micros. Each field is read through its own getter method.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class ProductPrice(
    private val sku: String,
    private val price: String,
    private val priceCode: String,
    private val priceAmountMicros: Long,
) : Serializable {
    fun getPrice(): String {
        return price
    }

    fun getPriceAmountMicros(): Long {
        return priceAmountMicros
    }

    fun getPriceCode(): String {
        return priceCode
    }

    fun getSku(): String {
        return sku
    }
}
