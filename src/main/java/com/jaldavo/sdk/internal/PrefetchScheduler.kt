package com.jaldavo.sdk.internal

import androidx.compose.foundation.lazy.layout.i

/**
 * An interface used to schedule prefetches of item content.
 */
internal interface PrefetchScheduler {

    /**
     * Schedules a new prefetch request for the item with the given [index].
     *
     * @param index index of the item to prefetch
     * @param onPrefetchFinished optional callback for when the prefetch is finished
     *
     * @return an instance of [i.b] for the scheduled request.
     */
    fun schedulePrefetch(
        index: Int,
        onPrefetchFinished: ((Any) -> Unit)? = null
    ): i.b
}
