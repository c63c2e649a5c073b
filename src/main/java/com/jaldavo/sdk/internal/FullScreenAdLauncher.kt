/*
 * Hands an ad to a full-screen activity by storing it in the static pendingAd slot and then
 * starting that activity. If building the intent or starting the activity throws, the slot is
 * cleared and the ad receives an error.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import io.bidmachine.rendering.ad.fullscreen.FullScreenActivity

object FullScreenAdLauncher {

    @JvmStatic
    var pendingAd: Ad? = null

    @JvmStatic
    fun showFullScreenAd(ad: Ad, context: Context) {
        try {
            pendingAd = ad
            val intent = IntentFactory.create(context, FullScreenActivity::class.java)
            context.startActivity(intent)
        } catch (_: Throwable) {
            pendingAd = null
            ad.onError(ErrorInfo("Ad is null"))
        }
    }
}
