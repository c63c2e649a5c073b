/*
 * Routes audio control calls to the AppLovin SDK instance for this context: muting sets the SDK's
 * muted setting, and release opens its mediation debugger.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.applovin.sdk.AppLovinSdk

internal class AppLovinAdapter(context: Context, private val adUnitIds: AdUnitIds) : AudioControl {

    private val sdk = AppLovinSdk.getInstance(context)

    override fun release() {
        sdk.showMediationDebugger()
    }

    override fun setMuted2(mute: Boolean) {
        sdk.settings.isMuted = mute
    }
}
