/*
 * Turns on rule-based activity tracking. enable queues a background task that fetches app
 * settings, unless attribution tracking is limited, then passes their raw rules to AamRuleManager
 * and sets the enabled flag. onActivityResumed starts activity tracking only when that flag is set
 * and rules are present, so resumes before the fetch finishes do nothing. Every entry point first
 * asks CrashShield whether this object is marked as crashing and returns early if so. Any
 * throwable is routed to CrashShield.handleThrowable.
 */
package app.analytics2

import ad.CrashShield
import android.app.Activity
import com.facebook.FacebookSdk
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

object AamManager {
    private val TAG = AamManager::class.java.canonicalName
    /**
     * Set only after the fetch runs on the executor; stays false when tracking is limited.
     */
    private var enabled = false

    @JvmStatic
    private fun fetchRulesIfTrackingAllowed() {
        if (CrashShield.isObjectCrashing(AamManager::class.java)) {
            return
        }
        try {
            val context = FacebookSdk.getApplicationContext()
            if (AttributionIdentifiers.isTrackingLimited(context)) {
                return
            }
            // enabled becomes true even if no settings or rules were found; the empty-rules check
            // in onActivityResumed covers that case.
            fetchAamRules()
            enabled = true
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AamManager::class.java)
        }
    }

    private fun fetchAamRules() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val hasASKey = FacebookSdk.getApplicationId()
            val appSettings = FetchedAppSettingsManager.queryAppSettings(hasASKey, false)
            if (appSettings != null) {
                val rules = appSettings.rawAamRules
                if (rules != null) {
                    AamRuleManager.updateRules(rules)
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    @JvmStatic
    fun enable() {
        if (CrashShield.isObjectCrashing(AamManager::class.java)) {
            return
        }
        try {
            try {
                FacebookSdk.getExecutor().execute {
                    fetchRulesIfTrackingAllowed()
                }
            } catch (e: Exception) {
                // A failure to submit to the executor is only logged, so enable fails quietly and
                // enabled stays false.
                Utility.logd(TAG, e)
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AamManager::class.java)
        }
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (CrashShield.isObjectCrashing(AamManager::class.java)) {
            return
        }
        try {
            try {
                if (enabled && !AamRuleManager.getRules().isEmpty()) {
                    ActivityLifecycleTracker.startTrackingActivity(activity)
                }
            } catch (t: Exception) {
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AamManager::class.java)
        }
    }

}
