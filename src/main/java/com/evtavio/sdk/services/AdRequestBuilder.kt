/*
 * Assembles an EvtavioAdRequest from the SDK settings, the session repository, the regulatory
 * service and the device, volume and frequency-cap services. buildAdRequest computes the
 * regulations first, because the resulting COPPA flag controls how the advertising id is fetched
 * and how the device object is built. It then builds the app, SDK, device, session and impression
 * parts and adds developer data. Frequency counts, volume and regulatory strings are read at build
 * time, so each request reflects the state at the moment it is built. buildAdRequest is a suspend
 * function and must be called from a coroutine.
 */
package com.evtavio.sdk.services

import android.content.Context

import com.evtavio.sdk.data.models.Moment
import com.evtavio.sdk.data.requests.AdRequestAdUnit
import com.evtavio.sdk.data.requests.AdRequestSdk
import com.evtavio.sdk.data.requests.AdRequestSettings
import com.evtavio.sdk.data.requests.App
import com.evtavio.sdk.data.requests.EvtavioAdRequest
import com.evtavio.sdk.data.requests.CompanionBanner
import com.evtavio.sdk.data.requests.Creative
import com.evtavio.sdk.data.requests.FrequencyCount
import com.evtavio.sdk.data.requests.Impression
import com.evtavio.sdk.data.requests.Regs
import com.evtavio.sdk.data.requests.SdkName
import com.evtavio.sdk.data.requests.Session
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdUtility
import com.evtavio.sdk.interfaces.utility.IDeviceUtility
import com.evtavio.sdk.interfaces.utility.IRegulatoryService
import com.evtavio.sdk.managers.EvtavioSettings
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.utility.DeveloperUtility

class AdRequestBuilder(
    private val sdkVersion: String,
    private val deviceId: String?,
    private val evtavioSettings: EvtavioSettings,
    private val advertisingIdUtility: IAdvertisingIdUtility,
    private val deviceUtility: IDeviceUtility,
    private val regulatoryService: IRegulatoryService,
    private val sessionRepository: SessionRepository,
    private val volumeService: VolumeService,
    private val frequencyCapService: FrequencyCapService,
    private val developerUtility: DeveloperUtility
) {
    /**
     * The package name serves as the app name, and the version is "unknown" if the package lookup
     * throws or returns no versionName.
     */
    private fun buildAppInfo(applicationContext: Context): App {
        val bundleId = evtavioSettings.bundleId
        val appName = applicationContext.packageName

        val appVersion = try {
            applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
        return App(bundleId, appName, appVersion)
    }

    /**
     * The per-unit frequency count is read from frequencyCapService for this adUnitId, and the
     * moments list holds at most one entry.
     */
    private fun buildImpressionInfo(
        isTestAds: Boolean,
        isCached: Boolean,
        adUnitId: String,
        allowMarkup: Boolean,
        moment: Moment?
    ): Impression =
        Impression(
            isTestAds,
            isCached,
            regulatoryService.contentRating,
            AdRequestAdUnit(
                adUnitId,
                FrequencyCount(frequencyCapService.getAdCountForUnit(adUnitId))
            ),
            Creative(CompanionBanner(allowMarkup)),
            getMomentsArray(moment)
        )

    /**
     * Server values come first: GDPR uses the session value unless it is null. COPPA is true if
     * either source says so, e.g. server false and regulatory null gives false, while server false
     * and regulatory true gives true.
     */
    private fun buildRegulations(): Regs {
        val gdprApplies = sessionRepository.gdprApplies ?: regulatoryService.gdprApplies
        val coppaApplies =
            sessionRepository.coppaApplies || regulatoryService.coppaApplies == true

        return Regs(
            gdprApplies,
            coppaApplies,
            regulatoryService.gppString,
            regulatoryService.GetGppSidString(),
            regulatoryService.tcString,
            regulatoryService.usPrivacyString
        )
    }

    /**
     * The background-mode flag is sent here and also, negated, as allowMarkup in the impression.
     */
    private fun buildSdkInfo() =
        AdRequestSdk(SdkName.ANDROID, sdkVersion, AdRequestSettings(evtavioSettings.backgroundModeEnabled))

    /**
     * The session-wide total ad count sits alongside the per-unit count in the impression.
     */
    private fun buildSessionInfo() =
        Session(sessionRepository.sessionId, FrequencyCount(frequencyCapService.totalAdCounts))

    /**
     * Copies only amid and customEventName into a new Moment; a null moment gives an empty list.
     */
    private fun getMomentsArray(moment: Moment?) =
        if (moment != null) listOf(Moment(moment.amid, moment.customEventName)) else emptyList()

    suspend fun buildAdRequest(
        context: Context,
        advertisingId: String,
        isTestAds: Boolean,
        isCached: Boolean,
        adUnitId: String,
        moment: Moment? = null
    ): EvtavioAdRequest {
        val regs = buildRegulations()
        // Any value other than true is treated as COPPA not applying.
        val isCoppaApplied = regs.coppaApplies == true

        // The constructor's deviceId and the fetched deviceID are separate values, and both are
        // passed to createDevice.
        val deviceID = advertisingIdUtility.fetchAdvertisingId(advertisingId, deviceId, isCoppaApplied)
        val app = buildAppInfo(context)
        val sdk = buildSdkInfo()
        val deviceVolumeLevel = volumeService.getCurrentVolume()
        val device = deviceUtility.createDevice(context, deviceID, deviceId, deviceVolumeLevel, isCoppaApplied)
        val session = buildSessionInfo()
        // Companion banner markup is disallowed when background mode is on.
        val allowMarkup = !evtavioSettings.backgroundModeEnabled
        val impression = buildImpressionInfo(isTestAds, isCached, adUnitId, allowMarkup, moment)
        val devData = developerUtility.getDeveloperData()

        return EvtavioAdRequest(session, app, device, impression, sdk, regs, developerData = devData)
    }
}
