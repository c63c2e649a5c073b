package com.evtavio.sdk.services

import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.requests.EvtavioAdRequest
import com.evtavio.sdk.data.responses.EvtavioAds
import com.evtavio.sdk.interfaces.utility.IRegulatoryService
import com.evtavio.sdk.interfaces.utility.ISafeCall
import com.evtavio.sdk.managers.EvtavioSettings
import com.evtavio.sdk.managers.NetworkModule
import com.evtavio.sdk.repositories.SessionRepository
import retrofit2.Response

/**
 * Service responsible for handling ad request API communication
 */
class AdRequestService(
    private val networkModule: NetworkModule,
    private val sessionRepository: SessionRepository,
    private val evtavioSettings: EvtavioSettings,
    private val regulatoryService: IRegulatoryService
) : ISafeCall {

    /**
     * A true repository flag decides alone; otherwise the regulatory value is used and null counts
     * as false. Example: repository false, regulatory null gives false.
     */
    private fun coppaApplies() = if (sessionRepository.getCoppaApplies()) true else (regulatoryService.getCoppaApplies() ?: false)

    /**
     * Determines the base URL for ad requests
     * Uses tracking URL when the advertising ID is valid, only contextual signals are not requested and COPPA does not apply, otherwise uses non-tracking URL
     */
    private fun getAdRequestBaseURL(advertisingId: String): String {
        // All three must hold for the tracking URL; any one failing selects the non-tracking URL.
        return if (evtavioSettings.isAdvertisingIdValid(advertisingId) && evtavioSettings.onlySendContextualSignals == false && coppaApplies() == false) {
            sessionRepository.getBaseTrackingURL()
        } else {
            sessionRepository.getBaseNonTrackingURL()
        }
    }

    /**
     * Determines the path URL for ad requests
     * Uses tracking path when the advertising ID is valid, only contextual signals are not requested and COPPA does not apply, otherwise uses non-tracking path
     */
    private fun getAdRequestPathURL(advertisingId: String): String {
        // This condition must match the base URL's, or a tracking host could be paired with a
        // non-tracking path.
        return if (evtavioSettings.isAdvertisingIdValid(advertisingId) && evtavioSettings.onlySendContextualSignals == false && coppaApplies() == false) {
            sessionRepository.getPathTrackingURL()
        } else {
            sessionRepository.getPathNonTrackingURL()
        }
    }

    /**
     * Requests ads from the API
     * @param adRequest Ad request payload
     * @param advertisingId Advertising ID obtained from the device
     * @return A Resource that encapsulates the response
     */
    suspend fun fetchAds(adRequest: EvtavioAdRequest, advertisingId: String): Resource<Response<EvtavioAds>> {
        // URL selection and API creation run inside this block, once for each request.
        return safeApiCall {
            // Get base URL
            val adRequestBaseURL: String = getAdRequestBaseURL(advertisingId)
            // The API is built per call, so changes to the base URL or timeout in the repository
            // apply to the next request.
            val api = networkModule.provideAdsApi(adRequestBaseURL, sessionRepository.getRequestTimeout())
            // requestAd rejects a null key before reaching here; the elvis only keeps the
            // parameter non-null.
            api.getAd(
                getAdRequestPathURL(advertisingId),
                adRequest,
                evtavioSettings.apiKey ?: "",
                sessionRepository.getHeaders()
            )
        }
    }
}
