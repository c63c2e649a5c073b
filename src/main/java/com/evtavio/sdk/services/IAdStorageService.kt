/*
 * Declares per-ad-unit storage of ad sequences, each a List<InternalAudioAd>. Several calls take a
 * limit alongside the ad unit ID, and the list of cached ad unit IDs can be read, extended or
 * replaced.
 */
package com.evtavio.sdk.services

import com.evtavio.sdk.data.models.InternalAudioAd

internal interface IAdStorageService {
    fun hasRoomForAds(adUnitId: String, limit: Int): Boolean
    fun cacheAdSequence(adUnitId: String, adSequence: List<InternalAudioAd>, limit: Int): Boolean
    /**
     * Both lookups return a nullable list, so callers must handle a unit with nothing stored.
     */
    fun popNextAdSequence(adUnitId: String): List<InternalAudioAd>?
    fun peekNextAdSequence(adUnitId: String): List<InternalAudioAd>?
    fun clearCachedAdSequences(adUnitId: String)
    fun getMissingAdSequencesCount(adUnitId: String, limit: Int): Int
    fun cachedAdSequenceAvailable(adUnitId: String): Boolean
    fun getCacheSize(adUnitId: String): Int
    fun addCachedAdUnitId(adUnitId: String)
    fun getCachedAdUnitsIds(): List<String>
    fun setCachedAdUnitIds(cachedAdUnitIds: List<String>)
}
