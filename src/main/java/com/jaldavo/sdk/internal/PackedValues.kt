/*
 * Wraps one Long in an inline value class, usually stored without boxing.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
value class PackedValues(val packedValue: Long)
