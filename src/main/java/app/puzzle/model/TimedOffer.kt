/*
 * Time-limited offer with a discount, a coin count and an optional SKU and price.
 */
package app.puzzle.model

import java.io.Serializable

class TimedOffer(
    val code: String,
    val end: Long,
    val start: Long,
    val discount: Int,
    val sku: String?,
    val coins: Int,
    val skuPrice: SkuPriceInfo?,
) : Serializable {
    /**
     * Both bounds count: with start 10 and end 20, times 10 and 20 both return true.
     */
    fun isActual(currentTime: Long): Boolean =
        currentTime in start..end
}
