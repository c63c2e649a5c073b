package com.evtavio.sdk.interfaces.managers

import android.content.Context
import com.evtavio.sdk.data.enums.AdRequestResult
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.data.models.Moment

/**
 * Interface for managing ad requests.
 */
internal interface IAdRequestManager {
    /**
     * Requests an ad from the specified ad unit.
     *
     * @param context The context in which the ad request is made.
     * @param isTestAds Indicates whether the request is for a test ad.
     * @param isCached Indicates whether the ad is cached.
     * @param adUnitId The ID of the ad unit.
     * @param moment An optional moment associated with the ad request.
     * @return A pair containing the result of the ad request and the list of audio ads retrieved.
     */
    suspend fun requestAd(
        context: Context,
        isTestAds: Boolean,
        isCached: Boolean,
        adUnitId: String,
        moment: Moment? = null,
    ): Pair<AdRequestResult, List<InternalAudioAd>>?
}
