/*
 * Holds a single shared RippleAlpha built from four fixed values and returned by defaults.
 */
package com.jaldavo.sdk.internal

object DefaultShapeValues {
    val defaults: RippleAlpha
        get() = DEFAULT_VALUES
    private val DEFAULT_VALUES: RippleAlpha = RippleAlpha(
        0.16f,
        0.1f,
        0.08f,
        0.1f
    )
}
