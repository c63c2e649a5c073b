/*
 * Builds an access-ordered map and read-only copies of lists and maps.
 */
package com.jaldavo.sdk.internal

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Passing true as accessOrder makes iteration run from least to most recently accessed entry, so a
 * get moves its key to the end.
 */
fun <K, V> createAccessOrderMap(
    initialCapacity: Int = 0,
    loadFactor: Float = 0.75f
): MutableMap<K, V> = LinkedHashMap(initialCapacity, loadFactor, true)

/**
 * Lists of two or more elements are copied first, so later changes to the source do not show
 * through; empty and one-element lists use fixed forms.
 */
fun <T> List<T>.toUnmodifiableList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> java.util.Collections.singletonList(first())
        else -> java.util.Collections.unmodifiableList(ArrayList(this))
    }
}

fun <K, V> Map<K, V>.toUnmodifiableMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> java.util.Collections.singletonMap(entries.first().key, entries.first().value)
        else -> java.util.Collections.unmodifiableMap(LinkedHashMap(this))
    }
}
