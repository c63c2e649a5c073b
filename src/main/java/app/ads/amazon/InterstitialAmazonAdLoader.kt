/*
 * Interstitial loader on the shared Amazon request flow with a 320 by 480 video size, the same
 * size the reward loader requests.
 */
package app.ads.amazon

import android.content.Context
import com.amazon.device.ads.DTBAdSize
import com.evrito.maxapplovin.api.ads.AdFormat

class InterstitialAmazonAdLoader(context: Context, slotUUID: String) : BaseAmazonAdLoader(
    context = context,
    type = AdFormat.INTERSTITIAL,
    slotUUID = slotUUID,
) {
    override fun size(slotUUID: String): DTBAdSize.DTBVideo = DTBAdSize.DTBVideo(320, 480, slotUUID)
}
