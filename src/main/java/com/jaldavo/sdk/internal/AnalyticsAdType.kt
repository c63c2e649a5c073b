/*
 * Gives each ad format the label string reported to analytics.
 */
package com.jaldavo.sdk.internal

internal enum class AnalyticsAdType(val analyticsValue: String) {
    NATIVE("Native"),
    INTERSTITIAL("Interstitial"),
    REWARDED_VIDEO("Rewarded");
}
