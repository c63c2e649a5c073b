/*
 * Strips parameter names listed in the fetched app settings out of event bundles. enable loads the
 * list through loadBannedParams and turns filtering on only when the list is non-empty.
 * processFilterBannedParams then removes each listed key from a bundle in place, and disable
 * clears both the flag and the list. Each public method returns early when
 * CrashShield.isObjectCrashing reports the class and passes any Throwable to
 * CrashShield.handleThrowable instead of throwing.
 */
package app.analytics4

import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

import ad.CrashShield

import org.json.JSONArray

internal object BannedParamFilter {
    private var enabled: Boolean = false
    /**
     * Nullable because parseBannedParams returns null after a non-Exception Throwable; readers go
     * through isNullOrEmpty or orEmpty.
     */
    private var bannedParams: HashSet<String>? = HashSet()

    private fun loadBannedParams() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            // When no settings come back, the previously held list is kept unchanged.
            if (settings != null) {
                bannedParams = parseBannedParams(settings.bannedParams)
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    private fun parseBannedParams(paramValues: JSONArray?): HashSet<String>? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            // A null conversion result becomes an empty set, so a missing array yields no banned
            // names rather than null.
            Utility.convertJSONArrayToHashSet(paramValues) ?: HashSet()
        } catch (e: Exception) {
            // An Exception during conversion also gives an empty set; only other Throwables reach
            // CrashShield and give null.
            HashSet()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }

    @JvmStatic
    fun disable() {
        if (CrashShield.isObjectCrashing(BannedParamFilter::class.java)) {
            return
        }
        try {
            enabled = false
            bannedParams = HashSet()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BannedParamFilter::class.java)
        }
    }

    @JvmStatic
    fun enable() {
        if (CrashShield.isObjectCrashing(BannedParamFilter::class.java)) {
            return
        }
        try {
            // A second enable call skips reloading and keeps the current list; disable must run
            // first for a fresh load.
            if (enabled) {
                return
            }
            loadBannedParams()
            // Filtering turns on only if at least one name was loaded; an empty or null list
            // leaves it off.
            enabled = !bannedParams.isNullOrEmpty()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BannedParamFilter::class.java)
        }
    }

    @JvmStatic
    fun processFilterBannedParams(parameters: Bundle?) {
        if (CrashShield.isObjectCrashing(BannedParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled || parameters == null) {
                return
            }
            // Example: with names {"a", "b"}, a bundle holding a, b and c keeps only c; names
            // absent from the bundle are simply not found by remove.
            val paramNames = bannedParams.orEmpty().iterator()
            while (paramNames.hasNext()) {
                parameters.remove(paramNames.next())
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, BannedParamFilter::class.java)
        }
    }
}
