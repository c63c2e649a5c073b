package com.jaldavo.sdk.internal

import android.app.Activity
import com.facebook.internal.b
import com.facebook.internal.Utility
import com.facebook.internal.z

/**
 * Runs its work on SdkRuntime.executor, so initialize() returns before settings are fetched.
 */
object SdkInitializer3 {
    private val TAG = SdkInitializer3::class.java.canonicalName
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize() {
        if (CrashShield.isObjectCrashing(SdkInitializer3::class.java)) return
        try {
            try {
                SdkRuntime.executor.execute { initializeInternal() }
            } catch (e: Exception) {
                // A failure to schedule goes to e0.k0 and is not rethrown, so initialized stays
                // false.
                Utility.logd(TAG, e)
            }
        } catch (throwable: Throwable) {
            CrashShield.handleCrash(throwable, SdkInitializer3::class.java)
        }
    }

    
    @JvmStatic
    private fun initializeInternal() {
        if (CrashShield.isObjectCrashing(SdkInitializer3::class.java)) return
        try {
            val applicationContext = SdkRuntime.applicationContext
            // initialized becomes true only after fetchSettings returns, and only when b.f.h is
            // false for the application context.
            if (!b.f.h(applicationContext)) {
                fetchSettings()
                initialized = true
            }
        } catch (throwable: Throwable) {
            CrashShield.handleCrash(throwable, SdkInitializer3::class.java)
        }
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (CrashShield.isObjectCrashing(SdkInitializer3::class.java)) return
        try {
            try {
                // Activities resumed before background initialization finishes, or while no rules
                // exist, are not tracked.
                if (initialized && RuleRegistry.getRules().isNotEmpty()) {
                    ActivityEventsLogger.startTracking(activity)
                }
            } catch (e: Exception) {
                // tracking failures are ignored
            }
        } catch (throwable: Throwable) {
            CrashShield.handleCrash(throwable, SdkInitializer3::class.java)
        }
    }

    private fun fetchSettings() {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            val settings = z.u(SdkRuntime.applicationId, false)
            // A null settings object or a null q() leaves the current rules unchanged.
            settings?.q()?.let { RuleRegistry.updateRules(it) }
        } catch (throwable: Throwable) {
            CrashShield.handleCrash(throwable, this)
        }
    }
}
