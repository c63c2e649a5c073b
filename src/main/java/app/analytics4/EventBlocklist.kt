/*
 * Answers whether an event name is on the blocklist taken from the fetched app settings. enable
 * loads the set and switches checking on if it is non-empty, isInBlocklist answers false while
 * checking is off, and disable empties the set and the flag. Unlike enable in BannedParamFilter,
 * enable here reloads on every call.
 */
package app.analytics4

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

import ad.CrashShield

internal object EventBlocklist {
    private var enabled: Boolean = false
    private var blocklistEvents: Set<String> = HashSet()

    private fun loadBlocklist() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val queriedAppSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (queriedAppSettings != null) {
                // A null conversion keeps whatever set was held before, so a failed load leaves an
                // existing list in place.
                Utility.convertJSONArrayToHashSet(queriedAppSettings.blocklistEvents)?.let {
                    blocklistEvents = it
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun disable() {
        if (CrashShield.isObjectCrashing(EventBlocklist::class.java)) {
            return
        }
        try {
            enabled = false
            blocklistEvents = HashSet()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, EventBlocklist::class.java)
        }
    }

    @JvmStatic
    fun enable() {
        if (CrashShield.isObjectCrashing(EventBlocklist::class.java)) {
            return
        }
        try {
            loadBlocklist()
            // An empty set leaves the flag as it was, so it stays true if an earlier call already
            // set it.
            if (!blocklistEvents.isNullOrEmpty()) {
                enabled = true
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, EventBlocklist::class.java)
        }
    }

    @JvmStatic
    fun isInBlocklist(eventName: String): Boolean {
        if (CrashShield.isObjectCrashing(EventBlocklist::class.java)) {
            return false
        }
        return try {
            // While disabled, every name answers false, listed or not.
            if (!enabled) {
                return false
            }
            blocklistEvents.contains(eventName)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, EventBlocklist::class.java)
            false
        }
    }
}
