/*
 * Provides distinctUntilChanged for any Flow by wrapping it in DistinctFlow with identity keys and
 * == comparison, but a ReadOnlyState is returned unchanged.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow

/**
 * The two defaults are single shared lambdas, so the === checks below can recognise a DistinctFlow
 * already built with them and return it instead of wrapping it twice.
 */
private val defaultKeySelector: (Any?) -> Any? = { it }

private val defaultAreEquivalent: (Any?, Any?) -> Boolean = { old, new -> old == new }

fun <T> Flow<T>.distinctUntilChanged(): Flow<T> = when (this) {
    is ReadOnlyState -> this
    else -> distinctUntilChangedBy(this, defaultKeySelector, defaultAreEquivalent)
}

private fun <T> distinctUntilChangedBy(
    upstream: Flow<T>,
    keySelector: (T) -> Any?,
    areEquivalent: (a: Any?, b: Any?) -> Boolean
)
: Flow<T> =
    when (upstream) {
        // deduplication already handled by upstream, do nothing
        is DistinctFlow<*> -> if (upstream.keySelector === keySelector && upstream.areEquivalent === areEquivalent) {
            upstream
        } else
            DistinctFlow(upstream, keySelector, areEquivalent)
        else -> DistinctFlow(upstream, keySelector, areEquivalent)
    }
