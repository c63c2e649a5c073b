package com.evtavio.sdk.utility

import com.evtavio.sdk.data.responses.SessionAdUnitConfig
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.services.IAdStorageService

/**
 * Checks ad availability from the cached ad sequences and, failing that,
 * from the session's ad unit configuration.
 */
class AdAvailability(private val adStorageService: IAdStorageService,
                     private val sessionRepository: SessionRepository) {
    fun isAdAvailable(adUnitId: String): Boolean {
        // The cache is checked first. An id that is in neither the cache nor the ad units gives
        // false.
        return if (adStorageService.cachedAdSequenceAvailable(adUnitId)) {
            true
        } else {
            sessionRepository.adUnits.find { it.id == adUnitId }?.let {
                it.available
            } ?: false
        }
    }
}
