/*
 * Holds one pricing phase of a product offer: price text, currency, micros amount, billing period,
 * cycle count and recurrence mode.
 */
package com.jaldavo.sdk.internal

class PricingPhase(
    val formattedPrice: String,
    val priceCurrencyCode: String,
    val priceAmountMicros: Long,
    private val billingPeriod: String,
    val billingCycleCount: Int,
    val recurrenceMode: Int
) {
    /**
     * Named values to compare against recurrenceMode.
     */
    companion object {
        val infiniteRecurrenceMode = 1

        val finiteRecurrenceMode = 2

        private val nonRecurrenceMode = 3
    }
}
