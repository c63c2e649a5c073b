/*
 * Immutable, Serializable price record for one SKU, with the amount also held as a Long.
 */
package app.puzzle.model

import java.io.Serializable

class SkuPriceInfo(
        val sku: String,
        val price: String,
        val priceCode: String,
        val priceAmountMicros: Long)
    : Serializable
