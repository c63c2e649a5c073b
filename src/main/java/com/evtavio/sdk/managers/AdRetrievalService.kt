package com.evtavio.sdk.managers

import android.content.Context
import com.evtavio.sdk.data.enums.AdRequestResult
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.data.models.Moment
import com.evtavio.sdk.services.AdRequestCoordinator
import com.evtavio.sdk.services.IAdStorageService

/**
 * Service responsible for ad retrieval logic
 */
internal class AdRetrievalService(
    private val adStorageService: IAdStorageService,
    private val adRequestCoordinator: AdRequestCoordinator
) {

    /**
     * Retrieves stored ads, falling back to a new request if none are stored
     */
    suspend fun retrieveAd(
        context: Context,
        isTestAds: Boolean,
        adUnitId: String,
        moment: Moment? = null
    ): Pair<AdRequestResult, List<InternalAudioAd>?> {

        // Always peek at the storage first.
        val nextAdSequence = adStorageService.peekNextAdSequence(adUnitId)

        // A null or empty stored sequence both fall through to a new request. A stored one returns
        // FINISHED without any request.
        return if (!nextAdSequence.isNullOrEmpty()) {
            // Ad found, return it directly.
            Pair(AdRequestResult.FINISHED, nextAdSequence)
        } else {
            // Only if no ad is found in storage, a new ad is requested.
            val (requestResult, ads) = adRequestCoordinator.requestAd(
                context, isTestAds, false, adUnitId, moment
            )
            // The coordinator's result and list pass through unchanged, so a failed request can
            // return a null list.
            Pair(requestResult, ads)
        }
    }
}
