package com.jaldavo.sdk.internal

import android.os.Bundle
import com.facebook.internal.e0
import com.facebook.internal.z
import org.json.JSONArray

/**
 * Removes event parameters whose keys are listed in the fetched app settings.
 */
internal object SensitiveParamFilter {

    // Becomes null when parsing was intercepted by the crash shield.
    private var sensitiveKeys: HashSet<String>? = HashSet()
    private var filterEnabled: Boolean = false

    /**
     * Initializes the filter by fetching sensitive keys configuration.
     */
    @JvmStatic
    fun initialize() {
        if (CrashShield.isCrashing(SensitiveParamFilter::class.java)) {
            return
        }
        try {
            // Returns early only once the filter is enabled, so a call that found no keys fetches
            // again next time.
            if (filterEnabled) {
                return
            }
            fetchSensitiveKeys()
            // If parsing left the set null, the !! throws and the shield below handles it, so the
            // filter stays disabled.
            filterEnabled = sensitiveKeys!!.isNotEmpty()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, SensitiveParamFilter::class.java)
        }
    }

    private fun fetchSensitiveKeys() {
        if (CrashShield.isCrashing(this)) {
            return
        }
        try {
            val appId = SdkRuntime.getApplicationId()
            val appSettings = z.u(appId, false)
            if (appSettings != null) {
                sensitiveKeys = parseSensitiveKeys(appSettings.b())
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    private fun parseSensitiveKeys(paramValues: JSONArray?): HashSet<String>? {
        if (CrashShield.isCrashing(this)) {
            return null
        }
        return try {
            // A null array of settings gives an empty set, so nothing is filtered.
            e0.m(paramValues) ?: HashSet()
        } catch (e: Exception) {
            // Ordinary exceptions fall back to an empty set without reaching the shield; other
            // throwables are reported and give null.
            HashSet()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }

    /**
     * Removes all sensitive parameters from the given bundle.
     *
     * @param parameters The event parameters bundle to filter
     */
    @JvmStatic
    fun removeSensitiveParams(parameters: Bundle?) {
        if (CrashShield.isCrashing(SensitiveParamFilter::class.java)) {
            return
        }
        try {
            // A disabled filter or a null bundle leaves the parameters untouched.
            if (!filterEnabled || parameters == null) {
                return
            }
            for (sensitiveKey in sensitiveKeys!!) {
                parameters.remove(sensitiveKey)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, SensitiveParamFilter::class.java)
        }
    }
}
