/*
 * Routes the inherited prefetch call to startPrefetch, so implementers supply only the start and
 * cancel logic.
 */
package com.jaldavo.sdk.internal

interface PrefetchHandler : Prefetcher2 {
    override fun prefetch(prefetchRequest: PrefetchRequest) {
        startPrefetch(prefetchRequest)
    }

    fun startPrefetch(prefetchRequest: PrefetchRequest): Unit

    fun cancelPrefetch(prefetchRequest: PrefetchRequest): Unit
}
