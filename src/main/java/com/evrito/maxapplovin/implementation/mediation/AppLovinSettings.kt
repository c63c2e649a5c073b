/*
 * Applies mediation settings to the AppLovin SDK instance obtained once from the given context.
 * Each setter writes straight to the SDK settings, and b2b sends the interstitial and rewarded ad
 * unit ids together as one extra parameter.
 */
package com.evrito.maxapplovin.implementation.mediation

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.mediation.MediationSettings
import com.evrito.maxapplovin.builder.AdUnitIdsMap

class AppLovinSettings(
    context: Context,
    private val adUnitIds: AdUnitIdsMap
) : MediationSettings {

    private val sdk = AppLovinSdk.getInstance(context)

    override fun b2b(enable: Boolean) {
        // Only fullscreen formats take part. With neither interstitial nor reward ids configured,
        // the call does nothing, and banner or native ids are never sent.
        if (adUnitIds.containsKey(AdFormat.INTERSTITIAL) || adUnitIds.containsKey(AdFormat.REWARD)) {
            val settings = sdk.settings
            val b2b = if (enable) {
                "enable_b2b_ad_unit_ids"
            } else {
                "disable_b2b_ad_unit_ids"
            }

            // All ids are passed together in one comma-separated call under the key. Disabling writes a separate
            // key rather than clearing the enable one.
            val ids = adUnitIds.mapIdsList[AdFormat.REWARD].orEmpty() +
                adUnitIds.mapIdsList[AdFormat.INTERSTITIAL].orEmpty()
            // Reward ids come before interstitial ids, so reward [r1] and interstitial [i1, i2]
            // produce "r1,i1,i2".
            settings.setExtraParameter(b2b, ids.joinToString(","))
        }
    }

    override fun creativeDebugger(enable: Boolean) {
        sdk.settings.isCreativeDebuggerEnabled = enable
    }

    override fun muteSound(mute: Boolean) {
        sdk.settings.setMuted(mute)
    }

    override fun showMediationDebugger() {
        sdk.showMediationDebugger()
    }

    override fun verboseLogs(enable: Boolean) {
        sdk.settings.setVerboseLogging(enable)
    }

}
