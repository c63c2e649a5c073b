package com.jaldavo.sdk.internal

/**
 * Awaits all deferred values of this collection and returns their results.
 */
internal suspend fun <T> Collection<JobHandle<T>>.awaitAll(): List<T> {
    // An empty collection returns emptyList() at once, without suspending.
    if (isEmpty()) return emptyList()
    return Tv(toTypedArray()).c()
}

/**
 * Awaits all given deferred values and returns their results.
 */
internal suspend fun <T> awaitAll(vararg deferreds: JobHandle<T>): List<T> {
    // Same empty shortcut for the vararg form.
    if (deferreds.isEmpty()) return emptyList()
    return Tv(deferreds).c()
}
