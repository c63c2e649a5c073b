/*
 * Exposes one shared empty LongArray through a read-only property.
 */
package com.jaldavo.sdk.internal

private val emptySet: LongHashSet = LongHashSet(0)

val emptyLongs: LongArray
    get() = EMPTY_LONGS

private val EMPTY_LONGS = LongArray(0)
