/*
 * Inline Long wrapper whose public constructor stores the product of its two Int arguments.
 */
package com.jaldavo.sdk.internal

@InlineValue
value class Duration private constructor(
    private val value: Long
) {
    constructor(
        offsetMillis: Int,
        offsetType: Int = SentinelValues.invalid
    ) : this((offsetMillis * offsetType).toLong())
}
