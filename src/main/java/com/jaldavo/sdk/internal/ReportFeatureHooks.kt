/*
 * Turns on crash, error and ANR reporting through the Facebook SDK, but only when the SDK runtime
 * allows reporting. Each report type is checked through FeatureManager, and its callback enables
 * the matching handler only when that feature is on.
 */
package com.jaldavo.sdk.internal

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler

object ReportFeatureHooks {
    @JvmStatic
    fun registerReportHandlers() {
        // When reporting is disabled, no feature check is made and no handler is registered.
        if (!SdkRuntime.isReportingEnabled()) {
            return
        }
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport) { enabled -> onCrashReportToggled(enabled) }
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport) { enabled -> onErrorReportToggled(enabled) }
        FeatureManager.checkFeature(FeatureManager.Feature.AnrReport) { enabled -> onAnrReportToggled(enabled) }
    }

    private fun onCrashReportToggled(enabled: Boolean) {
        if (enabled) {
            CrashReportHandler.enable()
            // The crash shield and thread-check steps run only inside this branch, so they take
            // effect only once crash reporting itself is enabled.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                ShieldAnalyzer.enable()
                CrashShield.enable()
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                LogState.markInitialized()
            }
        }
    }

    private fun onErrorReportToggled(enabled: Boolean) {
        if (enabled) {
            ErrorReportHandler.enable()
        }
    }

    private fun onAnrReportToggled(enabled: Boolean) {
        if (enabled) {
            AnrReporter.initialize()
        }
    }
}
