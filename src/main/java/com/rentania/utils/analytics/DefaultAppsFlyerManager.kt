/*
 * Wraps the AppsFlyer SDK for the app. init builds a conversion listener, sets up the library with
 * it and emits true on the init state flow; start then sets the customer user id once and begins
 * tracking. Conversion and app-open callbacks log each attribute, store the market id and pass the
 * data to handlers. Most handlers launch on the app scope and act only when a campaign-like
 * attribute contains a given marker. start does nothing until init has emitted, so init must run
 * first.
 */
package com.rentania.utils.analytics

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.rentania.domain.CharityEventManager
import com.rentania.domain.LaunchType
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.activities.GdprConsentManager
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.circle.CircleFlowManager
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.utils.CrashLogger
import com.rentania.utils.configflow.ConfigFlowRepository
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.melritec.domain.SaveMelriTecHash
import com.evrito.feature.melritec.domain.StoreMelriTecHash
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DefaultAppsFlyerManager(
    private val appCoroutineScope: CoroutineScope,
    private val gdprManager: GdprConsentManager,
    private val flowManager: ConfigFlowRepository,
    private val charitySubscriptionManager: StartupManager,
    private val loginData: LoginDataStorage,
    private val referralManager: ReferralManager,
    private val circleFlowManager: CircleFlowManager,
    private val charityEventManager: CharityEventManager,
    private val velvoDorManager: PackGiftInteractor,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val addSharedImage: SaveMelriTecHash,
    private val addSharedPicture: StoreMelriTecHash,
) : AppsFlyerManager {

    /**
     * Lazy, so the SDK singleton is fetched on first use rather than at construction.
     */
    private val appsFlyerLib: AppsFlyerLib by lazy { AppsFlyerLib.getInstance() }

    /**
     * Set once in start and never reset, so the user id is set and tracking is started at most
     * once per instance.
     */
    private var customerUserIdSet: Boolean = false
    /**
     * False until initAppsFlyer emits true; nothing here sets it back to false.
     */
    private val initStateFlow = MutableStateFlow(false)

    override val initState: MutableStateFlow<Boolean>
        get() = initStateFlow

    /**
     * Only the four keys in ATTRIBUTION_KEYS are searched, non-String values are dropped, and the
     * match is a substring test. Example: {"c": "spring_charity_1", "pid": "charity"} with
     * "charity" gives true through "c" alone, while "pid" is never looked at.
     */
    private fun hasAttributionContaining(data: Map<String, Any?>, value: String): Boolean {
        val attributionData = data.filterKeys { key -> key in ATTRIBUTION_KEYS }.mapNotNull { it.value as? String }

        return if(attributionData.isEmpty()) {
            false
        } else {
            attributionData.any { it.contains(value) }
        }
    }

    private fun getAndroidId(context: Context): String {
        // Reads the device's ANDROID_ID secure setting through the context's content resolver.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    val isInitialized: Boolean
        get() = initState.value

    private fun getTag(): String {
        // The tag carries the SDK version so log lines show which library build produced them.
        return "AppsFlyer_" + appsFlyerLib.sdkVersion
    }

    private fun handleCharityEvent(data: Map<String, Any?>) {
        // The check and the suspending manager call run in a coroutine, so the SDK callback
        // returns without waiting.
        appCoroutineScope.launch {
            if (hasAttributionContaining(data, CHARITY_CAMPAIGN_HASH)) {
                charityEventManager.setLaunchType(LaunchType.APPS_FLYER)
            }
        }
    }

    private fun handleCharitySubscription(data: Map<String, Any?>) {
        appCoroutineScope.launch {
            if (hasAttributionContaining(data, CHARITY_SUBSCRIPTION_CAMPAIGN_HASH)) {
                charitySubscriptionManager.setCharitySubscriptionByAFLink()
            }
        }
    }

    private fun handleCirclePuzzles(data: Map<String, Any?>) {
        appCoroutineScope.launch {
            if (hasAttributionContaining(data, CIRCLE_PUZZLES_CAMPAIGN_HASH)) {
                circleFlowManager.activate()
            }
        }
    }

    private fun handleInstallAttributes(data: Map<String, Any?>) {
        // These values are read synchronously on the callback thread, and any of the three may be
        // null when passed on.
        val install_time = data["install_time"] as? String
        // First non-null String wins: pid, then media_source, then af_status. Example: no pid and
        // media_source "x" gives "x"; with only af_status present, the status itself becomes the
        // source.
        val source = data["pid"] as? String ?: data["media_source"] as? String ?: data["af_status"] as? String
        val campaign = data["c"] as? String ?: data["campaign"] as? String

        evritoAnalyticsManager.sendEventAppsFlyerUpdateAttributes(install_time, source, campaign)
    }

    private fun handleGift(data: Map<String, Any?>) {
        appCoroutineScope.launch {
            // The hash comes from the separate "hash" key; if it is absent or not a String,
            // nothing is done.
            if (hasAttributionContaining(data, GOT_GIFT_PACK_MJP)) {
                (data["hash"] as? String)?.let {
                    velvoDorManager.handleGiftHash(it)
                }
            }
        }
    }

    private fun handleMelriTec(data: Map<String, Any?>) {
        appCoroutineScope.launch {
            if (hasAttributionContaining(data, PUZZLE_AS_POSTCARD)) {
                // A missing hash ends the coroutine early.
                val hash = data["hash"] as? String ?: return@launch
                // No hashType means the image store; "picture" means the picture store; any other
                // value is ignored.
                when (data["hashType"] as? String) {
                    null -> addSharedImage(hash)
                    "picture" -> addSharedPicture(hash)
                }
            }
        }
    }

    override suspend fun init(application: Application) {
        val conversionDataListener = object : AppsFlyerConversionListener {
            // Each handler below launches its own coroutine, apart from handleInstallAttributes,
            // so this call order does not fix the order in which their work finishes.
            override fun onConversionDataSuccess(data: Map<String, Any>) {
                data.forEach { (key, value) ->
                    Timber.tag("AppsFlyerParams").d("Attribute: %s = %s", key, value)
                }
                val isFirstLaunch = data["is_first_launch"]?.toString() == "true"

                appCoroutineScope.launch {
                    referralManager.saveAffiliateMarketId(data["marketid"]?.toString())
                }

                // Runs directly rather than in a coroutine, so the analytics update is issued
                // before this callback returns.
                handleInstallAttributes(data)

                appCoroutineScope.launch {
                    flowManager.checkAppsFlyerParams(data)
                }
                handleCirclePuzzles(data)

                handleCharityEvent(data)

                handleCharitySubscription(data)

                handleGift(data)

                handleMelriTec(data)
            }

            override fun onConversionDataFail(errorMessage: String) {
                Timber.tag("AppsFlyerParams").d("Error getting conversion data: %s", errorMessage)
            }

            // The app-open path handles only the market id, gift and MelriTec cases; the flow
            // check, install attributes, charity and circle handlers run only for conversion data.
            override fun onAppOpenAttribution(conversionData: Map<String, String>) {
                conversionData.forEach { (key, value) ->
                    Timber.tag("AppsFlyerParams").d("Key : %s = %s", key, value)
                }
                appCoroutineScope.launch {
                    referralManager.saveAffiliateMarketId(conversionData["marketid"])
                }
                handleGift(conversionData)
                handleMelriTec(conversionData)
            }

            override fun onAttributionFailure(errorMessage: String) {
                Timber.tag("AppsFlyerParams").d("Error onAttributionFailure : %s", errorMessage)
            }
        }

        // initAppsFlyer emits the init state before returning, so the start call below passes its
        // isInitialized check.
        initAppsFlyer(application, conversionDataListener)

        // Tracking starts here only when a market id key is already stored; otherwise a later
        // caller must invoke start.
        if (loginData.marketIdKey.isNotEmpty()) {
            start(loginData.marketIdKey, application)
        }
    }

    override fun sendEvent(context: Context, eventName: String) {
        // Sends the event with an empty value map.
        sendEvent(context, eventName, HashMap())
    }

    override fun sendLevelAchievedEvent(context: Context, level: Int) {
        val eventValues: MutableMap<String, Any> = HashMap()
        // The level is sent under the "af_level" key of the level-achieved event.
        eventValues["af_level"] = level
        sendEvent(context, AFInAppEventType.LEVEL_ACHIEVED, eventValues)
    }

    override fun start(customerUserId: String, context: Context) {
        // Returns silently before init or on any repeat call, so the user id passed to later calls
        // is ignored.
        if (!isInitialized || customerUserIdSet) {
            // Not initialized yet or already started
            return
        }
        customerUserIdSet = true
        Timber.tag(getTag()).d("Set customer user id $customerUserId")
        appsFlyerLib.setCustomerUserId(customerUserId)
        startTracking(context)
    }

    override fun sendEvent(context: Context, eventName: String, eventValue: String) {
        val eventValues: MutableMap<String, Any> = HashMap()
        // The single string is sent as the event's description parameter.
        eventValues[AFInAppEventParameterName.DESCRIPTION] = eventValue
        sendEvent(context, eventName, eventValues)
    }

    override fun sendEvent(context: Context, eventName: String, eventValues: Map<String, Any>) {
        Timber.tag(getTag()).d("Event $eventName EventValue $eventValues")
        // Every sendEvent overload ends here, so this is the one place events reach the SDK.
        appsFlyerLib.logEvent(context, eventName, eventValues)
    }

    private suspend fun initAppsFlyer(application: Application,
                                      conversionDataListener: AppsFlyerConversionListener) {
        Timber.tag(getTag()).d("Init")
        appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, application)
        // TCF data collection is enabled, and the user is anonymized when the consent manager
        // reports that data may not be collected; both happen only at init.
        appsFlyerLib.enableTCFDataCollection(true)
        if (!gdprManager.canCollectUserData()) {
            appsFlyerLib.anonymizeUser(true)
        }
        // Emitting to a MutableStateFlow does not suspend; it only updates the value seen by
        // isInitialized and by collectors.
        initStateFlow.emit(true)
    }

    private fun startTracking(context: Context) {
        Timber.tag(getTag()).d("StartTracking")

        // The SDK is started before the currency code is set.
        appsFlyerLib.start(context)
        try {
            // Currency.getInstance throws when the default locale has no country currency; the
            // exception is logged and USD is used instead.
            appsFlyerLib.setCurrencyCode(Currency.getInstance(Locale.getDefault()).currencyCode)
        } catch (e: Exception) {
            CrashLogger.logException(e)
            appsFlyerLib.setCurrencyCode("USD")
        }
        // The Android ID is handed to the SDK only in the Amazon build flavor.
        if (BuildFlavor.isAmazon()) {
            appsFlyerLib.setAndroidIdData(getAndroidId(context))
        }
    }

    companion object {
        /**
         * Each marker is matched as a substring of the attribution values, not as an exact value.
         */
        private const val GOT_GIFT_PACK_MJP = "Got_Gift_Pack_MJP"
        private const val CHARITY_CAMPAIGN_HASH = "charity"
        private const val CHARITY_SUBSCRIPTION_CAMPAIGN_HASH = "charitySubscription"
        private const val CIRCLE_PUZZLES_CAMPAIGN_HASH = "circlepuzzles"
        private const val PUZZLE_AS_POSTCARD = "puzzle_as_postcard"
        private val ATTRIBUTION_KEYS = setOf("c", "campaign", "af_adset", "af_ad")
    }
}
