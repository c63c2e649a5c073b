/*
 * Inline value class that wraps a single packed Int.
 */
package com.jaldavo.sdk.internal

@InlineValue
public value class UnsignedValue(val packedValue: Int)
