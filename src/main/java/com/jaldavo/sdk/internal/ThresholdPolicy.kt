/*
 * Rounding policy subclass passing 1.0f to its parent and reporting base size 5000.
 */
package com.jaldavo.sdk.internal

class ThresholdPolicy : ImageSizeCalculatorRoundingPolicy(1.0f) {
    companion object {}
    override fun getBaseSize(): Int = 5000
}
