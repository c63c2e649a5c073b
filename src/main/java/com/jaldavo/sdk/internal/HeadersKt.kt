/*
 * Header entry helpers: equality and hashing delegate to the entry sets, and appendAll copies each
 * entry of another headers object into the receiver and returns it.
 */
package com.jaldavo.sdk.internal

fun sameEntries(
    first: Set<Map.Entry<String, List<String>>>,
    second: Set<Map.Entry<String, List<String>>>,
): Boolean {
    return first == second
}

fun hashEntries(entries: Set<Map.Entry<String, List<String>>>, seed: Int): Int {
    return seed * 31 + entries.hashCode()
}

fun HeadersBase.appendAll(builder: HeadersBase): HeadersBase {
    for (entry in builder.entries()) {
        appendValues(entry.key, entry.value)
    }
    return this
}
