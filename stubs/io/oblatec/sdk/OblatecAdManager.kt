// Stand-in for the Oblatec audio-ad SDK's ad manager (io.oblatec.sdk; not served): an ad is available
// as soon as its placement has a listener; shown, it reports shown, its impression and closed.
// Nothing is drawn or played.
package io.oblatec.sdk

import android.app.Activity
import io.oblatec.sdk.callbackData.AdData
import io.oblatec.sdk.callbackData.ImpressionData

object OblatecAdManager {
    private val placements = mutableSetOf<String>()
    private var audioListener: AdListener? = null

    @JvmStatic
    fun createAudioIconAd(activity: Activity, placementID: String) {
        placements.add(placementID)
        audioListener?.onAvailabilityChanged(placementID, true, AdData(0.0))
    }

    @JvmStatic
    fun setAudioListener(adListener: AdListener?) {
        audioListener = adListener
        placements.forEach { adListener?.onAvailabilityChanged(it, true, AdData(0.0)) }
    }

    @JvmStatic
    fun setIconSize(placementID: String, size: Int) {}

    @JvmStatic
    fun setIconPosition(placementID: String, iconPosition: AdPosition.IconPosition, xOffset: Int, yOffset: Int) {}

    @JvmStatic
    fun showAd(placementID: String) {
        val listener = audioListener ?: return
        if (placementID !in placements) {
            listener.onShowFailed(placementID, AdUnit.ErrorShowReason.NoAd, null)
            return
        }
        listener.onShow(placementID)
        listener.onImpression(placementID, ImpressionData(placementID, 0f, ""))
        listener.onClose(placementID, AdUnit.CloseReason.Other)
    }

    @JvmStatic
    fun removeAd(placementID: String) {
        placements.remove(placementID)
    }
}
