/*
 * Banner loader that uses the shared Amazon request flow and only supplies a fixed 320 by 50
 * display size for its slot.
 */
package app.ads.amazon

import android.content.Context
import com.amazon.device.ads.DTBAdSize
import com.evrito.maxapplovin.api.ads.AdFormat

class BannerAmazonAdLoader(context: Context, slotUUID: String) : BaseAmazonAdLoader(
    context = context,
    type = AdFormat.BANNER,
    slotUUID = slotUUID,
) {
    override fun size(slotUUID: String): DTBAdSize = DTBAdSize(320, 50, slotUUID)
}
