/*
 * Assembles session requests from SDK settings, regulatory state, app package info, device data
 * and an advertising id, and also receives advertising ids through a callback. The callback caches
 * the id for later requests and, the first time it fires after setSessionManager has supplied a
 * manager and context, asks that manager for a session. close cancels the coroutine scope and
 * drops the manager and context.
 */
package com.evtavio.sdk.managers

import android.content.Context
import com.evtavio.sdk.data.requests.App
import com.evtavio.sdk.data.requests.EvtavioSessionRequest
import com.evtavio.sdk.data.requests.Device
import com.evtavio.sdk.data.requests.Regs
import com.evtavio.sdk.data.requests.Sdk
import com.evtavio.sdk.data.requests.SdkName
import com.evtavio.sdk.data.requests.Settings
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdClientCallback
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdUtility
import com.evtavio.sdk.interfaces.utility.IDeviceUtility
import com.evtavio.sdk.interfaces.utility.IRegulatoryService
import com.evtavio.sdk.services.VolumeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SessionRequestBuilder(
    private val deviceUtility: IDeviceUtility,
    private val regulatoryService: IRegulatoryService,
    private val evtavioSettings: EvtavioSettings,
    private val sdkVersion: String,
    private val advertisingIdUtility: IAdvertisingIdUtility,
    private val volumeService: VolumeService,
    private val deviceId: String,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : ISessionRequestBuilder, IAdvertisingIdClientCallback {

    /**
     * Latest id delivered by onAdvertisingIdRetrieve; each createDevice call passes it into
     * fetchAdvertisingId.
     */
    private var advertisingId = ""
    /**
     * Set to true once the callback triggers a request and never reset in this class, not even by
     * close, so at most one session is requested per instance.
     */
    private var sessionRequested = false
    private var sessionManager: SessionManager? = null
    private var context: Context? = null

    /**
     * Cancelling the scope stops pending launched fetches, and clearing the context means later
     * callbacks cannot request a session.
     */
    fun close() {
        coroutineScope.cancel()
        context = null
        sessionManager = null
    }

    /**
     * Создаёт запрос сессии на основе текущих настроек и окружения.
     * Включает информацию об устройстве, приложении, SDK и регуляторных настройках.
     *
     * @param context Контекст приложения для получения информации об устройстве
     * @return Объект EvtavioSessionRequest с полной информацией для запроса сессии
     */
    override suspend fun createSessionRequest(context: Context): EvtavioSessionRequest {
        // The version name falls back to "unknown" when the package info has none.
        val app = App(
            evtavioSettings.bundleId, context.packageName, context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName ?: "unknown"
        )
        val sdk = createSdk()
        val regs = createRegs()
        // Suspends until the advertising id fetch inside createDevice completes.
        val device = createDevice(context)
        return EvtavioSessionRequest(
            app,
            device,
            sdk,
            regs
        )
    }

    private suspend fun createDevice(
        context: Context
    ): Device {

        // The utility works out the id from the cached callback id, the device id and the COPPA
        // flag.
        val fetchedAdvertisingId = advertisingIdUtility.fetchAdvertisingId(
            advertisingId,
            deviceId,
            regulatoryService.getCoppaApplies()
        )

        return deviceUtility.createDevice(
            context,
            fetchedAdvertisingId,
            deviceId,
            volumeService.getCurrentVolume(),
            regulatoryService.getCoppaApplies()
        )
    }

    /**
     * Every regulatory value is read fresh from the service on each call, so each request reflects
     * the consent state at build time.
     */
    private fun createRegs(): Regs {
        return Regs(
            regulatoryService.getGdprApplies(),
            regulatoryService.getCoppaApplies(),
            regulatoryService.getGppString(),
            regulatoryService.GetGppSidString(),
            regulatoryService.getTcString(),
            regulatoryService.getUsPrivacyString(),
        )
    }

    /**
     * Combines local SDK settings with the service's choice about sending consent strings.
     */
    private fun createSdk(): Sdk {
        return Sdk(
            SdkName.ANDROID, sdkVersion, Settings(
                evtavioSettings.backgroundModeEnabled,
                evtavioSettings.sendGeoLocation,
                regulatoryService.getSendConsentStrings(),
                evtavioSettings.trackingPreference
            )
        )
    }

    /**
     * The id is stored before the session check, so the request it triggers and later requests use
     * it.
     */
    override fun onAdvertisingIdRetrieve(advertisingId: String) {
        this.advertisingId = advertisingId
        coroutineScope.launch {
            advertisingIdUtility.fetchAdvertisingId(
                advertisingId,
                deviceId,
                regulatoryService.getCoppaApplies()
            )

        }
        // The session is requested only once, on the first advertising id received after a context is set
        if (!sessionRequested) {
            // Without a context the flag stays false, so a later callback can still trigger the
            // request.
            this.context?.let {
                sessionRequested = true
                this.sessionManager?.requestSession(it)
            }
        }
    }

    /**
     * This must run before an advertising id arrives, or that callback finds no context and sends
     * no request.
     */
    fun setSessionManager(sessionManager: SessionManager, context: Context) {
        this.sessionManager = sessionManager
        this.context = context
    }

}
