/*
 * Formats doubles to a fixed count of fraction digits with half-up rounding, reusing one
 * DecimalFormat per thread for 0 to 3 decimals.
 */
package app.timing

import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormatter {
    @JvmStatic
    val durationAssertionsEnabled: Boolean = false

    // Per-thread cached formats for small decimal counts
    private val decimalFormatCache: Array<ThreadLocal<DecimalFormat?>> =
        Array<ThreadLocal<DecimalFormat?>>(4) { ThreadLocal() }

    private fun createDecimalFormat(decimals: Int): DecimalFormat {
        val format: DecimalFormat = DecimalFormat("0")
        if (decimals > 0) {
            // Raising the minimum also lifts the maximum, so with 2 decimals 1.5 prints as 1.50
            // and 1.234 as 1.23.
            format.setMinimumFractionDigits(decimals)
        }

        format.setRoundingMode(RoundingMode.HALF_UP)

        return format
    }

    @JvmStatic
    fun formatToExactDecimals(value: Double, decimals: Int): String {
        // The first call on a thread for a given count builds and stores that thread's format;
        // counts of 4 or more get a new one each call.
        val format = if (decimals < decimalFormatCache.size)
            decimalFormatCache.get(decimals).let {
                it.get() ?: this.createDecimalFormat(decimals).also { result -> it.set(result) }
            }
        else
            this.createDecimalFormat(decimals)

        return format.format(value)
    }
}
