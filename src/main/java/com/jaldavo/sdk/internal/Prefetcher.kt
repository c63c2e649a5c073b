/*
 * Contract for a suspending prefetch, the count it produced, and a release call.
 */
package com.jaldavo.sdk.internal

internal interface Prefetcher {

    suspend fun prefetch()

    val prefetchedCount: Int

    fun release()
}
