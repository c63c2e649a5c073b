/*
 * Turns on reporting subsystems. start() returns early unless automatic app-event logging is on,
 * then hands three features to FeatureManager.checkFeature. Each callback passes its Boolean to a
 * private enabler that does nothing on false. ThreadChecker, CrashReporter and CrashShield also
 * need their own feature flag on.
 */
package app.crashreport

import app.diagnostics.anr.AnrReporter
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import app.crashhandler.CrashHandler
import crashshield.CrashShield
import errorreport.ErrorReporter
import threadcheck.ThreadChecker

object ReportingBootstrap {
    private fun enableCrashFeatures(enabled: Boolean) {
        if (enabled) {
            CrashHandler.enable()
            // CrashReporter and CrashShield are enabled only after CrashHandler and only under
            // both the CrashReport and CrashShield flags.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                CrashReporter.enable()
                CrashShield.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadChecker.enable()
            }
        }
    }

    private fun enableErrorFeatures(enabled: Boolean) {
        if (enabled) {
            ErrorReporter.enable()
        }
    }

    private fun enableAnrFeatures(enabled: Boolean) {
        if (enabled) {
            AnrReporter.enable()
        }
    }

    // Turns on crash, error and ANR reporting as the remote feature flags allow.
    @JvmStatic
    fun start() {
        // With auto logging off, no feature check runs and nothing gets enabled.
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return
        }
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport) { enableCrashFeatures(it) }
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport) { enableErrorFeatures(it) }
        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport) { enableAnrFeatures(it) }
    }
}
