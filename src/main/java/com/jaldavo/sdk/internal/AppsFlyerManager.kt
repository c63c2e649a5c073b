/*
 * Wraps the AppsFlyer SDK for the app. init2 starts the SDK with a conversion listener, sets
 * enabledState to true, and then sends the stored market key as the customer user id when it is
 * non-empty. Conversion and app-open attribution maps are passed to handlers that check
 * campaign-related values by substring and then call one collaborator each. Tracking (SDK start,
 * currency and Android ID) begins only on the first setCustomerUserId2 call made after startSdk
 * has emitted true, so earlier calls are ignored. The event methods build value maps and all send
 * through logEvent2.
 */
package com.jaldavo.sdk.internal

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * AppsFlyer analytics integration.
 *
 * Handles:
 * - AppsFlyer SDK initialization and configuration
 * - Attribution/conversion data processing
 * - Campaign-based deep link handling (gifts, charity, referrals)
 * - Customer user ID synchronization
 * - GDPR/consent compliance via anonymize flag
 * - Event tracking
 */
internal class AppsFlyerManager(
    private val appCoroutineScope: CoroutineScope,
    private val gdprManager: GdprManager,
    private val flowManager: EventRepository,
    private val charitySubscriptionManager: CharitySubscriptionManager,
    private val loginData: DevicePreferences,
    private val referralManager: ReferralManager,
    private val circleFlowManager: FlowSource4,
    private val charityEventManager: SessionRepository,
    private val velvoDorManager: PurchaseRepository2,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val addSharedImage: HashHandler,
    private val addSharedPicture: AddSharedPicture
) : TrackingManager {

    /**
     * The SDK instance is fetched on first use, and getTag counts as a use because it reads
     * sdkVersion.
     */
    private val appsFlyerLazy: Lazy<AppsFlyerLib> = lazy { AppsFlyerLib.getInstance() }
    private val appsFlyerLib: AppsFlyerLib by appsFlyerLazy

    /**
     * Becomes true at the end of startSdk and is never set back here; setCustomerUserId2 reads it
     * through isEnabled.
     */
    override val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Ensures the customer id is set and startTracking runs at most once per instance; it is set
     * before the SDK calls, so it stays true even if they throw.
     */
    private var customerUserIdSent = false

    /** Whether AppsFlyer is currently enabled (initialized and active) */
    val isEnabled: Boolean get() = enabledState.value

    private fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    private fun getTag() = "AppsFlyer_${appsFlyerLib.sdkVersion}"

    /**
     * startSdk is awaited, so enabledState is already true when the marketKey check below calls
     * setCustomerUserId2.
     */
    override suspend fun init2(application: Application) {
        startSdk(application, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(attributes: Map<String, Any>) {
                attributes.forEach { entry ->
                    logger.tag("AppsFlyerParams").log("Attribute: %s = %s", entry.key, entry.value)
                }

                val isFirstLaunch = attributes["is_first_launch"]
                if (isFirstLaunch != null && isFirstLaunch.toString() == "true") {
                }

                // A missing marketid reaches applyMarketId as null.
                appCoroutineScope.launch { referralManager.applyMarketId(attributes["marketid"]?.toString()) }
                // Install data is handled synchronously on the callback, while each of the other
                // handlers launches its own coroutine on appCoroutineScope.
                handleInstallData(attributes)
                appCoroutineScope.launch { flowManager.handleConversionData(attributes) }
                handleCirclePuzzles(attributes)
                handleCharityEvent(attributes)
                handleCharitySubscription(attributes)
                handleGift(attributes)
                handleMelriTec(attributes)
            }

            override fun onConversionDataFail(errorMessage: String) {
                logger.tag("AppsFlyerParams").log("Error getting conversion data: %s", errorMessage)
            }

            // App-open attribution feeds only the market id, gift and postcard handlers, so
            // install, charity and circle handling happen only on conversion data.
            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                attributionData.forEach { entry ->
                    logger.tag("AppsFlyerParams").log("Key : %s = %s", entry.key, entry.value)
                }
                appCoroutineScope.launch { referralManager.applyMarketId(attributionData["marketid"]) }
                handleGift(attributionData)
                handleMelriTec(attributionData)
            }

            override fun onAttributionFailure(errorMessage: String) {
                logger.tag("AppsFlyerParams").log("Error onAttributionFailure : %s", errorMessage)
            }
        })

        // When marketKey is empty nothing is sent, and a later setCustomerUserId2 call can still
        // send an id.
        if (loginData.marketKey.length > 0) {
            setCustomerUserId2(loginData.marketKey, application)
        }
    }

    private fun handleCharityEvent(data: Map<String, Any>) {
        appCoroutineScope.launch {
            if (data.matchesCampaign("charity")) {
                charityEventManager.registerCharityEvent(LaunchType.APPS_FLYER)
            }
        }
    }

    private fun handleCharitySubscription(data: Map<String, Any>) {
        appCoroutineScope.launch {
            if (data.matchesCampaign("charitySubscription")) {
                charitySubscriptionManager.onSubscriptionCampaign()
            }
        }
    }

    private fun handleCirclePuzzles(data: Map<String, Any>) {
        appCoroutineScope.launch {
            if (data.matchesCampaign("circlepuzzles")) {
                circleFlowManager.flushAsync()
            }
        }
    }

    /**
     * Media source falls back from pid to media_source to af_status. For example,
     * {"media_source":"x","af_status":"Organic"} gives "x". Values that are not Strings count as
     * missing.
     */
    private fun handleInstallData(data: Map<String, Any>) {
        val installTime = data["install_time"] as? String
        val mediaSource = data["pid"] as? String
            ?: data["media_source"] as? String
            ?: data["af_status"] as? String
        val campaign = data["c"] as? String ?: data["campaign"] as? String

        evritoAnalyticsManager.trackUpdateAttributesCampaign(installTime, mediaSource, campaign)
    }

    private fun handleGift(data: Map<String, Any>) {
        appCoroutineScope.launch {
            // The match is by substring, so a campaign such as "promo_Got_Gift_Pack_MJP" also
            // qualifies. A hash that is not a String is ignored.
            if (data.matchesCampaign("Got_Gift_Pack_MJP")) {
                data["hash"]?.let { hash ->
                    (hash as? String)?.let { velvoDorManager.verifyHash(it) }
                }
            }
        }
    }

    private fun handleMelriTec(data: Map<String, Any>) {
        appCoroutineScope.launch {
            if (data.matchesCampaign("puzzle_as_postcard")) {
                val hash = data["hash"] as? String
                if (hash != null) {
                    // With no hashType the hash goes to the shared-image handler, with "picture"
                    // it goes to the shared-picture handler, and any other value does nothing.
                    when (data["hashType"] as? String) {
                        null -> addSharedImage.invoke(hash)
                        "picture" -> addSharedPicture.invoke(hash)
                    }
                }
            }
        }
    }

    /**
     * Anonymization is only switched on here, never off, so a later change in consent has no
     * effect until the SDK is set up again.
     */
    private suspend fun startSdk(application: Application, listener: AppsFlyerConversionListener) {
        logger.tag(getTag()).log("Init")
        appsFlyerLib.init(DEV_KEY, listener, application)
        appsFlyerLib.enableTCFDataCollection(true)

        // Anonymize the user unless the GDPR manager allows tracking
        if (!gdprManager.isTrackingAllowed()) {
            appsFlyerLib.anonymizeUser(true)
        }

        enabledState.emit(true)
    }

    private fun startTracking(context: Context) {
        logger.tag(getTag()).log("StartTracking")
        appsFlyerLib.start(context)

        // Currency.getInstance throws for a default locale that has no country, such as a
        // language-only locale. In that case the error is reported and USD is used.
        try {
            val currencyCode = Currency.getInstance(Locale.getDefault()).currencyCode
            appsFlyerLib.setCurrencyCode(currencyCode)
        } catch (ex: Exception) {
            CrashReporter.recordError(ex)
            appsFlyerLib.setCurrencyCode("USD")
        }

        // The Android ID is attached only when PlatformInfo2 permits it.
        if (PlatformInfo2.isAndroidIdAllowed()) {
            appsFlyerLib.setAndroidIdData(getAndroidId(context))
        }
    }

    override fun setCustomerUserId2(customerUserId: String, context: Context) {
        // A call made before startSdk has emitted true returns without setting the flag, so it can
        // be repeated later. Once an id has been sent, any later id is dropped.
        if (!isEnabled || customerUserIdSent) return
        customerUserIdSent = true
        logger.tag(getTag()).log("Set customer user id $customerUserId")
        appsFlyerLib.setCustomerUserId(customerUserId)
        startTracking(context)
    }

    override fun trackLevel(context: Context, level: Int) {
        // The level is sent as the af_level value of the af_level_achieved event.
        val eventValues = HashMap<String, Any>().apply {
            put("af_level", level)
        }
        logEvent2(context, "af_level_achieved", eventValues)
    }

    override fun logEvent2(context: Context, eventName: String, eventValues: Map<String, Any>) {
        logger.tag(getTag()).log("Event $eventName EventValue $eventValues")
        appsFlyerLib.logEvent(context, eventName, eventValues)
    }

    /**
     * The single string is sent as the af_description value.
     */
    override fun logEventWithValue(context: Context, eventName: String, eventValue: String) {
        val eventValues = HashMap<String, Any>().apply {
            put("af_description", eventValue)
        }
        logEvent2(context, eventName, eventValues)
    }

    override fun logSimpleEvent(context: Context, eventName: String) {
        logEvent2(context, eventName, HashMap())
    }

    /**
     * Collects the String values under keys c, campaign, af_adset and af_ad, and returns true if
     * any of them contains the given value. The check is case-sensitive. For example,
     * {"c":"charitySubscription_q1"} matches both "charity" and "charitySubscription", so
     * handleCharityEvent and handleCharitySubscription both run.
     */
    private fun Map<String, Any>.matchesCampaign(value: String): Boolean {
        fun Map<String, Any>.filterAndMap(predicate: (String) -> Boolean): List<String> {
            return filterKeys { key -> predicate(key) }
                .values
                .mapNotNull { it as? String }
        }

        val list = filterAndMap {
            it == "c" || it == "campaign" || it == "af_adset" || it == "af_ad"
        }
        // A map with none of these keys, or with only non-String values under them, never matches.
        if (list.isEmpty()) return false

        return list.any { it.contains(value) }
    }

    companion object {
        private const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }
}
