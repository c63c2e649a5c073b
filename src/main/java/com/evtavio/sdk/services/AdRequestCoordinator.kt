/*
 * Runs one ad request end to end: it refuses the call early when no API key is set or no
 * connection is reported, then builds the request payload, sends it through AdRequestService and
 * turns the outcome into a status plus an optional ad list through AdResponseProcessor. The
 * advertising ID is the only mutable state. It starts as an empty string, is replaced each time
 * onAdvertisingIdRetrieve runs, and every request reads its current value, so a request made
 * before that callback passes the initial value to both the builder and the service. The companion
 * factory wires every collaborator from shared dependencies.
 */
package com.evtavio.sdk.services

import android.content.Context
import com.evtavio.sdk.data.enums.AdRequestResult
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.data.models.Moment
import com.evtavio.sdk.interfaces.managers.IAdRequestManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdClientCallback
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdUtility
import com.evtavio.sdk.interfaces.utility.IDeviceUtility
import com.evtavio.sdk.interfaces.utility.IRegulatoryService
import com.evtavio.sdk.managers.EvtavioSettings
import com.evtavio.sdk.managers.NetworkModule
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.utility.DeveloperUtility
import com.evtavio.sdk.utility.InternetCheckService

/**
 * High-level coordinator that coordinates ad request services and manages advertising ID
 */
class AdRequestCoordinator(
    private val adRequestService: AdRequestService,
    private val adRequestBuilder: AdRequestBuilder,
    private val adResponseProcessor: AdResponseProcessor,
    private val internetCheckService: InternetCheckService,
    private val evtavioSettings: EvtavioSettings,
    private val amDebug: IAMDebug
) : IAdRequestManager, IAdvertisingIdClientCallback {

    // Advertising ID storage
    private var advertisingId: String = ""

    /**
     * The same sessionRepository, evtavioSettings and regulatoryService instances go to both the
     * service and the builder, so URL choice and payload building read the same session and
     * consent state.
     */
    companion object {
        /**
         * Factory method to create an AdRequestCoordinator with all dependencies
         */
        fun create(
            context: Context,
            networkModule: NetworkModule,
            sessionRepository: SessionRepository,
            evtavioSettings: EvtavioSettings,
            sdkVersion: String,
            deviceId: String?,
            advertisingIdUtility: IAdvertisingIdUtility,
            deviceUtility: IDeviceUtility,
            regulatoryService: IRegulatoryService,
            volumeService: VolumeService,
            frequencyCapService: FrequencyCapService,
            errorHandler: ErrorHandler,
            amDebug: IAMDebug,
            internetCheckService: InternetCheckService
        ): AdRequestCoordinatorResult {
            // The service picks the tracking or non-tracking base URL and path from the
            // advertising ID, the contextual-signals setting and COPPA state at each fetch.
            val adRequestService = AdRequestService(
                networkModule,
                sessionRepository,
                evtavioSettings,
                regulatoryService
            )

            // Create DeveloperUtility instance
            val developerUtility = DeveloperUtility(context, amDebug)

            // The builder receives the DeveloperUtility created just above, the same instance that
            // is handed back to the caller.
            val adRequestBuilder = AdRequestBuilder(
                sdkVersion,
                deviceId,
                evtavioSettings,
                advertisingIdUtility,
                deviceUtility,
                regulatoryService,
                sessionRepository,
                volumeService,
                frequencyCapService,
                developerUtility
            )

            // The processor only needs error reporting and debug output, because it works on the
            // already fetched response.
            val adResponseProcessor = AdResponseProcessor(
                errorHandler,
                amDebug
            )

            // Create the coordinator
            val coordinator = AdRequestCoordinator(
                adRequestService,
                adRequestBuilder,
                adResponseProcessor,
                internetCheckService,
                evtavioSettings,
                amDebug
            )

            // The coordinator is returned together with the DeveloperUtility, so the caller gets
            // the exact instance the builder uses.
            return AdRequestCoordinatorResult(
                coordinator,
                developerUtility,
            )
        }
    }

    /**
     * Implement IAdvertisingIdClientCallback.onAdvertisingIdRetrieve
     */
    override fun onAdvertisingIdRetrieve(advertisingId: String) {
        // The ID is stored without any check; AdRequestService later tests it with
        // isAdvertisingIdValid when choosing URLs.
        this.advertisingId = advertisingId
    }

    /**
     * Implement IAdRequestManager.requestAd
     * Coordinates the complete ad request process:
     * 1. Ad request building
     * 2. API service call
     * 3. Response processing
     */
    override suspend fun requestAd(context: Context, isTestAds: Boolean, isCached: Boolean, adUnitId: String, moment: Moment?): Pair<AdRequestResult, List<InternalAudioAd>?> {
        // Check that an API key is set
        if (evtavioSettings.apiKey == null) {
            amDebug.print("Can't request and play ad: API key or bundle ID is missing. Please ensure the initialize function is called.")
            // A missing key gives FAILED with a null list, the same pair the processor returns for
            // many server errors, so callers can't tell these causes apart from the result alone.
            return Pair(AdRequestResult.FAILED, null)
        }

        // Check internet connectivity
        if (!internetCheckService.isConnected()) {
            // Connectivity is checked only after the API key, so when both are missing only the
            // key message is printed.
            amDebug.print("Ad request failed: the internet is not reachable.")
            return Pair(AdRequestResult.FAILED, null)
        }

        // Reached only when both early checks pass, so it marks requests that will actually be
        // built and sent.
        amDebug.log("Ad request started.")

        // Build ad request using injected dependencies
        val adBuilderResult = adRequestBuilder.buildAdRequest(
            context, 
            advertisingId, 
            isTestAds, 
            isCached, 
            adUnitId, 
            moment
        )

        // Request ads using service
        val responseResource = adRequestService.fetchAds(adBuilderResult, advertisingId)

        // Process response and convert to internal ads using processor
        return adResponseProcessor.processResponse(responseResource, isCached)
    }
}
