package com.jaldavo.sdk.internal

import io.reactivex.Single

/**
 * Single-method API for starting a prefetch, and no result is returned to the caller.
 */
@ApiMarker
public interface Prefetcher2 {
    /**
     * Initiates prefetching based on the provided [prefetchRequest].
     */
    public fun prefetch(
        prefetchRequest: PrefetchRequest
    )
}
