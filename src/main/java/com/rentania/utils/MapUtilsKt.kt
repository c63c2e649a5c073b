/*
 * A key mapped to null counts as absent and is overwritten.
 */
package com.rentania.utils

inline fun <K, V> MutableMap<K, V>.putIfAbsentCompat(key: K, value: V) : V? {
    val current = get(key)
    if (current == null) {
        put(key, value)
    }
    return current
}
