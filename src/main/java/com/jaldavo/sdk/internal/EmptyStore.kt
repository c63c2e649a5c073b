/*
 * Every access returns the same BitmapNode instance, built from 0 and empty arrays.
 */
package com.jaldavo.sdk.internal

internal object EmptyStore {
    private val EMPTY = BitmapNode(0, LongArray(0), arrayOf<Any>())

    val empty: BitmapNode
        get() = EMPTY
}
