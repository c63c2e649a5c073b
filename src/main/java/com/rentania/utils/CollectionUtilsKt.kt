/*
 * Lets callers pass a Kotlin lambda to removeIf.
 */
package com.rentania.utils

inline fun <T> MutableList<T>.removeIfEx(crossinline predicate: (T) -> Boolean) {
    removeIf { predicate(it) }
}
