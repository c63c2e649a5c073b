package com.evtavio.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evtavio.sdk.data.callbacks.AdEcpm
import com.evtavio.sdk.data.enums.AdStatus
import com.evtavio.sdk.data.models.AdConfiguration
import com.evtavio.sdk.data.models.Moment
import com.evtavio.sdk.interfaces.managers.IEvtavioCallback
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.managers.EvtavioPluginManager
import com.evtavio.sdk.managers.ExoPlayerView
import com.evtavio.sdk.utility.AMDebug
import com.evtavio.sdk.utility.PermissionUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EvtavioPlugin private constructor(
    private var pluginManager: EvtavioPluginManager?,
    private val amDebug: IAMDebug,
    private val context: Context,
) {
    companion object {
        const val CONTENT_METADATA_PREFIX = "am:content:"
        const val RESERVED_ATTRIBUTE_PREFIX = "am:"

        /**
         * The stored context is an application context or the fallback's own context, and never an
         * Activity from the successful path.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: EvtavioPlugin? = null

        /**
         * Initializes the EvtavioPlugin asynchronously.
         *
         * Returns an instance of EvtavioPlugin immediately, even if initialization is still in progress,
         * allowing calls before initialization finishes without error.
         *
         * Use awaitInitialization() if you need to ensure initialization is complete.
         *
         * @param context Context; its application context is used when available.
         * @param apiKey Your API key
         * @param backgroundModeEnabled Default is `false`.
         * @return An instance of EvtavioPlugin
         */
        fun initialize(
            context: Context,
            apiKey: String,
            backgroundModeEnabled: Boolean = false,
            config: EvtavioConfig? = null
        ): EvtavioPlugin {
            return initializeInternal(context, apiKey, null, backgroundModeEnabled, config)
        }

        /**
         * @deprecated This method is deprecated. Use initialize(context, apiKey, backgroundModeEnabled, config) instead.
         */
        @Deprecated("This method is deprecated. Use initialize(context, apiKey, backgroundModeEnabled, config) instead.")
        fun initialize(
            context: Context,
            apiKey: String,
            bundleId: String,
            backgroundModeEnabled: Boolean = false,
            config: EvtavioConfig? = null
        ): EvtavioPlugin {
            return initializeInternal(context, apiKey, bundleId, backgroundModeEnabled, config)
        }

        /**
         * Returns an instance of EvtavioPlugin.
         * Will be uninitialized if not initialized previously using initialize()
         */
        fun getInstance(): EvtavioPlugin {
            // Before initialize, each call returns a new unstored object whose methods all return
            // defaults.
            return instance ?: EvtavioPlugin()
        }

        private fun initializeInternal(
            context: Context,
            apiKey: String,
            bundleId: String?,
            backgroundModeEnabled: Boolean = false,
            config: EvtavioConfig? = null
        ): EvtavioPlugin {
            // Double-checked locking on the volatile instance. The first successful call wins, and
            // later calls return that plugin and ignore their own apiKey, bundleId and config.
            return instance ?: synchronized(this) {
                instance ?: run {
                    val debug = AMDebug()
                    try {
                        // An Application is already an application context. Otherwise the
                        // application context is taken so the singleton does not keep an Activity
                        // alive.
                        val appContext = (context as? Application) ?: context.applicationContext
                        ?: throw IllegalArgumentException("Invalid Context: Unable to get Application Context")

                        val plugin = EvtavioPlugin(
                            null,
                            debug,
                            appContext
                        )
                        plugin.startInitialization(apiKey, bundleId, backgroundModeEnabled, config)
                        // Assigned only after the job is launched. The catch path never assigns
                        // it, so a later initialize call tries again. Failures inside the launched
                        // job are caught there and leave instance set.
                        instance = plugin
                        plugin
                    } catch (e: Exception) {
                        debug.print("Failed to initialize EvtavioPlugin: ${e.message}")
                        // This fallback is returned but never stored. pluginManager stays null, so
                        // every public call on it returns its default value.
                        EvtavioPlugin(
                            null,
                            debug,
                            context.applicationContext ?: context
                        )
                    }
                }
            }
        }
    }

    /**
     * Used only by getInstance. startInitialization is never called on this object, so
     * pluginManager stays null.
     */
    private constructor() : this(
        null,
        AMDebug(),
        Application()
    )

    private var _isInitialized = false
    /**
     * Holds only the latest observer set before init. An earlier one is replaced and is never
     * registered.
     */
    private var pendingCallback: IEvtavioCallback? = null
    /**
     * Keyed by ad unit id, so a second request for the same unit before init replaces the earlier
     * maxAds. A null value means no limit was given.
     */
    private val pendingPreloadRequests: MutableMap<String, Int?> = mutableMapOf()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var initializationJob: Job? = null

    /** Suspends until the plugin has finished async initialization */
    suspend fun awaitInitialization() {
        initializationJob?.join()
    }

    /** Whether the plugin is fully initialized (pluginManager exists and init succeeded) */
    private val isInitialized: Boolean
        get() = _isInitialized && pluginManager != null

    private fun startInitialization(
        apiKey: String,
        bundleId: String?,
        backgroundModeEnabled: Boolean,
        config: EvtavioConfig?
    ) {
        // Runs on Dispatchers.Main, so startInitialization returns before this body runs.
        // awaitInitialization joins this job.
        initializationJob = scope.launch {
            try {
                val exoPlayerView = ExoPlayerView(context)
                val handler = Handler(Looper.getMainLooper())
                val permissionUtility = PermissionUtility()

                pluginManager = EvtavioPluginManager.getInstance(
                    context = context,
                    exoPlayerView = exoPlayerView,
                    handler = handler,
                    debug = amDebug,
                    permissionUtility = permissionUtility,
                    apiKey = apiKey,
                    bundleId = bundleId,
                    backgroundModeEnabled = backgroundModeEnabled,
                    config = config
                )

                // Set only after the manager exists. The pending work below is replayed after
                // this, so setCallbacks and the preload calls pass the isInitialized check.
                _isInitialized = true

                // Set pending callback
                pendingCallback?.let {
                    setCallbacks(it)
                    pendingCallback = null
                }

                // Start pending preload requests
                val pendingRequests = synchronized(pendingPreloadRequests) {
                    pendingPreloadRequests.toList().also { pendingPreloadRequests.clear() }
                }
                for ((adUnitId, maxAds) in pendingRequests) {
                    // Each request goes through its own guarded call, so one failing preload does
                    // not stop the rest.
                    safePluginMangerCall({ it.startPreloading(adUnitId, maxAds) }, Unit)
                }

            } catch (e: Exception) {
                amDebug.print("Failed to initialize EvtavioPlugin: ${e.message}")
            }
        }
    }

    /** Safely executes plugin manager commands after initialization; returns [default] on failure */
    private fun <T> safePluginMangerCall(block: (EvtavioPluginManager) -> T, default: T): T {
        return try {
            // Read once into a local so the null check and the call use the same manager, even if
            // release clears the field meanwhile.
            val plugin = pluginManager
            if (!isInitialized || plugin == null) throw Exception("Plugin not initialized.")
            block(plugin)
        } catch (e: Exception) {
            amDebug.print("Failed to call plugin manager function: ${e.message}")
            default
        }
    }

    /**
     * Requests an ad from Evtavio and starts playing it.
     *
     * @param configuration The ad configuration
     * @param adUnitId Your Ad Unit ID
     */
    fun <T : AdConfiguration> playAd(configuration: T, adUnitId: String, moment: Moment? = null) {
        safePluginMangerCall({ it.requestAndPlayAd(context, adUnitId, configuration, moment) }, Unit)
    }

    /**
     * Pauses a currently playing ad.
     */
    fun pauseAd() = safePluginMangerCall({ it.pauseAd() }, Unit)

    /**
     * Resumes a currently paused ad.
     */
    fun resumePausedAd() = safePluginMangerCall({ it.resumePausedAd() }, Unit)

    /**
     * Skips the current ad.
     */
    fun skipAd() = safePluginMangerCall({ it.skipAd() }, Unit)

    /**
     * Returns whether an ad for the given Ad Unit ID is currently available to play.
     *
     * @param adUnit Your Ad Unit ID
     * @return Whether an ad is available for the given Ad Unit
     */
    fun isAdAvailable(adUnit: String): Boolean = safePluginMangerCall({ it.getAdAvailability(adUnit) }, false)

    /**
     * Stops a currently playing ad.
     */
    fun stopAd() = safePluginMangerCall({ it.stopAd() }, Unit)

    /**
     * Returns the current Ad Status
     *
     * @return Current AdStatus, or IDLE if the plugin is not initialized
     */
    fun getAdStatus(): AdStatus = safePluginMangerCall({ it.adStatus }, AdStatus.IDLE)

    /**
     * Sets an UI Observer to be notified of ad action events.
     */
    fun setCallbacks(observer: IEvtavioCallback) {
        if (isInitialized) {
            pluginManager?.setCallbacks(observer)
        } else {
            // Registered later by startInitialization once the manager exists.
            pendingCallback = observer
        }
    }

    /**
     * Removes an observer.
     */
    fun removeCallbacks(observer: IEvtavioCallback) = safePluginMangerCall({ it.removeCallbacks(observer) }, Unit)

    /**
     * Pause the EvtavioPlugin lifecycle.
     */
    fun pauseLifeCycle() = safePluginMangerCall({ it.pauseLifeCycle() }, Unit)

    /**
     * Resume the EvtavioPlugin lifecycle.
     *
     * Should be used if pauseLifeCycle() was called.
     */
    fun resumeLifeCycle() = safePluginMangerCall({ it.resumeLifeCycle() }, Unit)

    /**
     * Starts preloading ads for the given Ad Unit ID.
     *
     * @param adUnitId Your Ad Unit ID
     * @param maxAds Optional parameter to limit the number of ads in the preloading queue.
     */
    @JvmOverloads // for Java usage
    fun startPreloading(adUnitId: String, maxAds: Int? = null) {
        if (adUnitId.isEmpty()) {
            amDebug.print("Can't start preloading: no ad unit id was given.")
            return
        }

        // Zero or negative limits are rejected. A null limit is passed on unchanged.
        if (maxAds != null && maxAds <= 0) {
            amDebug.print("Can't start preloading $adUnitId: maxAds must be greater than zero.")
            return
        }

        // Requests made before init are queued rather than dropped. They are started once the
        // manager is ready.
        if (!isInitialized) {
            amDebug.print("Holding the preload for $adUnitId until initialization finishes.")

            synchronized(pendingPreloadRequests) { pendingPreloadRequests[adUnitId] = maxAds }
            return
        }

        safePluginMangerCall({ it.startPreloading(adUnitId, maxAds) }, Unit)
    }

    /**
     * Returns the last recorded CPM value for a given ad unit id.
     *
     * @param adUnitId Your Ad Unit ID
     * @return An [AdEcpm] object. If there was an error, default values are returned.
     */
    fun getAdEcpm(adUnitId: String): AdEcpm = safePluginMangerCall({ it.getAdCPM(adUnitId) }, AdEcpm(0f, "USD"))

    /**
     * Set a custom user type and id
     *
     * @param type
     * @param id
     */
    fun setCustomUser(type: String?, id: String?) = safePluginMangerCall({ it.developerUtility.setCustomUser(type, id) }, Unit)

    /**
     * Set metadata related to the current mobile application's content
     */
    fun setContentMetadata(metadata: Map<String, String>) = safePluginMangerCall({ it.developerUtility.setContentMetadata(metadata) }, Unit)

    /**
     * Clear custom metadata
     */
    fun clearContentMetadata() = safePluginMangerCall({ it.developerUtility.clearContentMetadata() }, Unit)

    /**
     * Add a custom attribute
     *
     * @param key Attribute key
     * @param value Value
     */
    fun addCustomAttribute(key: String, value: Float) = safePluginMangerCall({ it.developerUtility.addCustomAttribute(key, "$value") }, Unit)

    /**
     * Add a custom attribute
     *
     * @param key Attribute key
     * @param value Value
     */
    fun addCustomAttribute(key: String, value: Boolean) = safePluginMangerCall({ it.developerUtility.addCustomAttribute(key, "$value") }, Unit)

    /**
     * Add a custom attribute
     *
     * @param key Attribute key
     * @param value Attribute value
     */
    fun addCustomAttribute(key: String, value: String) = safePluginMangerCall({ it.developerUtility.addCustomAttribute(key, value) }, Unit)

    /**
     * Remove a custom attribute by key
     *
     * @param key Attribute key
     */
    fun removeCustomAttribute(key: String) = safePluginMangerCall({ it.developerUtility.removeCustomAttribute(key) }, Unit)

    /**
     * Removes all custom attributes
     */
    fun removeAllCustomAttributes() = safePluginMangerCall({ it.developerUtility.removeAllCustomAttributes() }, Unit)

    /** Requests an ad and plays it without an ad configuration. */
    fun playBackgroundAd(adUnitId: String, moment: Moment? = null) {
        safePluginMangerCall({ it.requestAndPlayAd(context, adUnitId, null, moment) }, Unit)
    }

    /**
     * The manager is released first, while isInitialized is still true, so the guarded call
     * reaches it. Cancelling the scope also stops an unfinished init job. After this, the object
     * cannot initialize again, and the next initialize call builds a new plugin.
     */
    fun release() {
        safePluginMangerCall({ it.release() }, Unit)
        synchronized(pendingPreloadRequests) { pendingPreloadRequests.clear() }
        scope.cancel()
        pluginManager = null
        _isInitialized = false
        instance = null
    }

    // The getters below return false when the plugin is not initialized.
    var onlySendContextualSignals : Boolean
        get() = safePluginMangerCall({ it.onlySendContextualSignals }, false)
        set(value) = safePluginMangerCall({ it.onlySendContextualSignals = value }, Unit)

    var doNotSendAnyDeviceIdsForNonConsentedUsers : Boolean
        get() = safePluginMangerCall({ it.doNotSendAnyDeviceIdsForNonConsentedUsers }, false)
        set(value) = safePluginMangerCall({ it.doNotSendAnyDeviceIdsForNonConsentedUsers = value }, Unit)

    var sendAndroidIdAsAFallback : Boolean
        get() = safePluginMangerCall({ it.sendAndroidIdAsAFallback }, false)
        set(value) = safePluginMangerCall({ it.sendAndroidIdAsAFallback = value }, Unit)

    var sendAdvertisingId : Boolean
        get() = safePluginMangerCall({ it.sendAdvertisingId }, false)
        set(value) = safePluginMangerCall({ it.sendAdvertisingId = value }, Unit)

    var sendGeoLocation : Boolean
        get() = safePluginMangerCall({ it.sendGeoLocation }, false)
        set(value) = safePluginMangerCall({ it.sendGeoLocation = value }, Unit)

    var sendConsentStrings : Boolean
        get() = safePluginMangerCall({ it.sendConsentStrings }, false)
        set(value) = safePluginMangerCall({ it.sendConsentStrings = value }, Unit)

    var forceTestAds : Boolean
        get() = safePluginMangerCall({ it.forceTestAds }, false)
        set(value) = safePluginMangerCall({ it.forceTestAds = value }, Unit)
}
