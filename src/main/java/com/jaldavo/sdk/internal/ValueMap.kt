/*
 * Maps keys to Float positions, which are set through the key's put extension.
 */
package com.jaldavo.sdk.internal

class ValueMap<T> {
    val values: MutableMap<T, Float> = mutableMapOf()

    fun T.put(position: Float) {
        values[this] = position
    }
}
