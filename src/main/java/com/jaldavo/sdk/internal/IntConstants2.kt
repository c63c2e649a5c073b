/*
 * Wraps an Int behind a private constructor, so outside code can use only the three preset values,
 * 0, 1 and 2.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
internal value class IntConstants2 private constructor(private val value: Int) {
    companion object {
        val firstValue = IntConstants2(0)
        val secondValue = IntConstants2(1)
        val thirdValue = IntConstants2(2)
    }
}
