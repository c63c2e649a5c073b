/*
 * Wraps one Long as an immutable inline value class with no operations of its own.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class PackedLongValue(val packedValue: Long)
