/*
 * Sealed outcome of caching one ad unit, each case carrying that unit: frequency cap reached,
 * success or failure.
 */
package com.evtavio.sdk.managers

import com.evtavio.sdk.data.models.InternalAudioAd

/**
 * The results of caching procedure
 */
internal sealed class CacheResult {
    data class FrequencyCapReached(val adUnit: String) : CacheResult()
    /**
     * The ad list may be null even on success, so callers must handle both null and empty.
     */
    data class Success(val adUnit: String, val audioAds: List<InternalAudioAd>?) : CacheResult()
    data class Failure(val adUnit: String) : CacheResult()
}
