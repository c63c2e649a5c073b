/*
 * Helpers for HandlerArray and HandlerList: copying, removing the last element, and sorting by a
 * key only when the order is not already sorted.
 */
package com.jaldavo.sdk.internal

/**
 * Copies only the first count entries of elements into a list presized to size.
 */
internal fun <T> HandlerArray<T>.toMutableList(): HandlerList<T> {
    val list = HandlerList<T>(size)
    val content: Array<Any?> = elements
    val contentSize: Int = count
    for (i in 0..<contentSize) {
        @Suppress("UNCHECKED_CAST")
        list.add(content[i] as T)
    }
    return list
}

internal fun <T> HandlerList<T>.removeLast(): T {
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    val lastIndex = size - 1
    val item = get(lastIndex)
    removeAt(lastIndex)
    return item
}

/**
 * Returns the receiver unchanged when it is already sorted. Otherwise it returns a sorted copy.
 */
internal fun <T, K : Comparable<K>> HandlerArray<T>.sortedBy(selector: (T) -> K?): HandlerArray<T> =
    if (isSorted(selector)) this else toMutableList().also { it.sortInPlace(selector) }

internal fun <T, K : Comparable<K>> HandlerArray<T>.isSorted(selector: (T) -> K?): Boolean {
    if (size <= 1) return true
    
    // Any null key makes isSorted return false, so sortedBy falls back to sorting.
    var prevValue = selector(get(0)) ?: return false
    for (i in 1..<size) {
        val nextValue = selector(get(i)) ?: return false
        // Equal neighbours pass, so sorted here means non-decreasing.
        if (prevValue > nextValue) return false
        prevValue = nextValue
    }
    
    return true
}

internal fun <T, K : Comparable<K>> HandlerList<T>.sortInPlace(selector: (T) -> K?) {
    // Kotlin's sortBy places elements with null keys first.
    asList().sortBy(selector)
}
