package com.jaldavo.sdk.internal

/**
 * Returns empty set of states
 */
fun emptyState(): AttributeSet2 = EmptyAttributeSet.instance

/**
 * Creates a holder keyed by the pair's first element and stores the second under that key.
 */
fun <T> stateOf(entry: Pair<LazyHolder<T>, T>): AttributeSet2 =
    KeyValueHolder(entry.first).apply { set(entry.first, entry.second) }
