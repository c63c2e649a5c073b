/*
 * Maps the outcome of an ad API call onto an AdRequestResult and, on success, a list of
 * InternalAudioAd. processResponse is the public entry. It sends a successful Resource to
 * handleAdRequestSuccess, and sends failed resources and exceptions thrown while handling to
 * handleAdRequestFailure. That method maps status codes to results, logs a message and records
 * some codes with ErrorHandler. A list is returned only for the success code with at least one ad;
 * every other path returns null. The cached flag is copied onto each ad and also chooses between
 * log and print for the known status messages.
 */
package com.evtavio.sdk.services

import com.evtavio.sdk.data.enums.AdRequestResult
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.responses.AdResponse
import com.evtavio.sdk.data.responses.AdResponseAdUnit
import com.evtavio.sdk.data.responses.EvtavioAds
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.UnknownError
import com.evtavio.sdk.utility.ApiStatusCodes
import retrofit2.Response

/**
 * Service responsible for processing ad responses and converting them to internal ad objects
 */
class AdResponseProcessor(
    private val errorHandler: ErrorHandler,
    private val amDebug: IAMDebug
) {

    /**
     * Processes a successful ad response and converts API response to internal ads
     */
    private fun handleAdRequestSuccess(
        response: Response<EvtavioAds>,
        cached: Boolean,
    ): Pair<AdRequestResult, List<InternalAudioAd>?> {
        val sdkAds = mutableListOf<InternalAudioAd>()

        if (response.code() == ApiStatusCodes.SUCCESS_CODE) {
            val evtavioAds = response.body()
            // A missing body and a missing ads field both collapse to an empty list here.
            val ads: List<AdResponse> = evtavioAds?.ads.orEmpty()

            if (ads.isEmpty()) {
                // The body's id is passed along so a recorded error can be tied to this request.
                return handleAdRequestFailure(response.code(), "response.body()?.ads is null or empty", cached, evtavioAds?.id)
            }

            // The non-null assertion cannot fail here, because a non-empty list implies the body
            // was present; every ad gets the same ad unit id, placement and banner size.
            ads.forEach { ad ->
                val audioAd = createAudioAd(
                    adUnit = evtavioAds!!.adUnit,
                    ad = ad,
                    cached = cached
                )
                sdkAds.add(audioAd)
            }

            amDebug.log("Ad request completed.")
            return Pair(AdRequestResult.FINISHED, sdkAds)
        } else {
            // Unlike the empty-ads case, no request id is available here, so any recorded error
            // has none.
            return handleAdRequestFailure(response.code(), response.message(), cached)
        }
    }

    /**
     * Callers pass the cached flag, so known outcomes of cached requests go to log and those of
     * fresh requests go to print.
     */
    private fun logAdResult(developerFeedback: Boolean, message: String) {
        if (developerFeedback) {
            amDebug.log(message = message)
        } else {
            amDebug.print(message = message)
        }
    }

    /**
     * Processes a failed ad response and handles error logging/reporting
     */
    private fun handleAdRequestFailure(
        errorCode: Int?,
        errorMessage: String?,
        cached: Boolean,
        adRequestId: String? = null
    ): Pair<AdRequestResult, List<InternalAudioAd>?> {
        val errorResult = when (errorCode) {
            204 -> {
                logAdResult(cached, "Ad request ended: no ad available.")
                AdRequestResult.NO_AD_AVAILABLE
            }
            401 -> {
                logAdResult(cached, "Ad request failed: authentication error, please check that you have added your asset to the dashboard and your API key is correct.")
                AdRequestResult.FAILED
            }
            410 -> {
                logAdResult(cached, "Ad request failed: ad unit not found.")
                AdRequestResult.AD_UNIT_NOT_FOUND
            }
            422 -> {
                logAdResult(cached, "Ad request failed: invalid ad unit.")
                AdRequestResult.INVALID_AD_UNIT
            }
            429 -> {
                logAdResult(cached, "Ad request failed: frequency cap reached for this session.")
                AdRequestResult.FREQUENCY_CAP_REACHED
            }
            412 -> {
                logAdResult(cached, "Ad request failed: device not audible, ad request not made.")
                AdRequestResult.DEVICE_NOT_AUDIBLE
            }
            else -> {
                // Unlisted codes always go to log, whatever the cached flag.
                logAdResult(true, "Ad request failed. Error: $errorMessage")
                // Records codes outside 400..599, for example 302, without a request id; a null
                // code, which comes from a caught exception, is never recorded.
                if (errorCode != null && errorCode !in 400..599) {
                    errorHandler.recordError(UnknownError(errorCode, errorMessage))
                }
                AdRequestResult.FAILED
            }
        }

        // Records 4xx/5xx codes other than the four expected outcomes. For example, 401 and 500
        // are recorded here with the request id, 410 is not, and 204 is never recorded. Together
        // with the check above, each non-null code outside the expected set is recorded at most
        // once.
        if (errorCode != null && errorCode in 400..599 && errorCode !in listOf(410,422,429,412)) {
            errorHandler.recordError(UnknownError(errorCode, errorMessage), adRequestId = adRequestId)
        }

        return Pair(errorResult, null)
    }

    /**
     * Creates an InternalAudioAd from AdResponse and AdUnit
     */
    private fun createAudioAd(
        adUnit: AdResponseAdUnit,
        ad: AdResponse,
        cached: Boolean,
    ): InternalAudioAd {
        // The ad unit fields come from the response's ad unit, not from the adUnitId the caller
        // requested.
        return InternalAudioAd(
            id = ad.id,
            ecpm = ad.ecpm,
            creative = ad.creative,
            verification = ad.verification,
            trackingEvents = ad.trackingEvents,
            features = ad.features,
            adUnitId = adUnit.id,
            placement = adUnit.placement,
            bannerSize = adUnit.bannerSize,
            cached = cached
        )
    }

    /**
     * Converts a Resource<Response<EvtavioAds>> to a request result and a list of InternalAudioAd
     */
    fun processResponse(resource: Resource<Response<EvtavioAds>>, isCached: Boolean): Pair<AdRequestResult, List<InternalAudioAd>?> {
        return when (resource) {
            is Resource.Success -> {
                try {
                    handleAdRequestSuccess(resource.value, isCached)
                } catch (error: Exception) {
                    // An exception while reading the body or building ads becomes FAILED with a
                    // null code, so it is logged but never recorded.
                    handleAdRequestFailure(null, error.message, isCached)
                }
            }
            is Resource.Failed -> {
                // Handle failed requests based on response code
                try {
                    // For a failed resource, errorType is used as the status code for the mapping
                    // above.
                    handleAdRequestFailure(resource.errorType, resource.message, isCached)
                } catch (error: Exception) {
                    handleAdRequestFailure(null, error.message, isCached)
                }
            }
            is Resource.Loading -> {
                try {
                    // Loading is reported as FAILED with no logging and no error recorded.
                    Pair(AdRequestResult.FAILED, null)
                } catch (error: Exception) {
                    handleAdRequestFailure(null, error.message, isCached)
                }
            }
        }
    }
}
