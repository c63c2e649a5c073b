/*
 * One subscription pricing phase, copied from Play Billing by ProductConverter.
 */
package com.rentania.mpuzzle.android.billing

class PricingPhase(
    val formattedPrice: String,
    val priceCurrencyCode: String,
    val priceAmountMicros: Long,
    val billingPeriod: String,
    val billingCycleCount: Int,
    val recurrenceMode: Int
) {

    /**
     * Values match Play Billing recurrence modes; ProductConverter picks the phase equal to
     * INFINITE_RECURRING.
     */
    companion object RecurrenceModes {
        val INFINITE_RECURRING = 1
        val FINITE_RECURRING = 2
        val NON_RECURRING = 3
    }
}
