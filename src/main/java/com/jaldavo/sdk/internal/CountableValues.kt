/*
 * Exposes values as a sequence, with a default count that walks the whole sequence on every read.
 */
package com.jaldavo.sdk.internal

import kotlin.sequences.Sequence

internal interface CountableValues<out T : Any> {
    val values: Sequence<T>
    val count: Int
        get() = values.count()
}
