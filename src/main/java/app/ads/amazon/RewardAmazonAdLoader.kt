/*
 * Reward loader on the shared Amazon request flow; it differs from the interstitial loader only in
 * the format shown in its log messages.
 */
package app.ads.amazon

import android.content.Context
import com.amazon.device.ads.DTBAdSize
import com.evrito.maxapplovin.api.ads.AdFormat

class RewardAmazonAdLoader(context: Context, slotUUID: String) : BaseAmazonAdLoader(
    context = context,
    type = AdFormat.REWARD,
    slotUUID = slotUUID,
) {
    override fun size(slotUUID: String): DTBAdSize.DTBVideo = DTBAdSize.DTBVideo(320, 480, slotUUID)
}
