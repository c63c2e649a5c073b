/*
 * Banner loader that asks the shared loader for a fixed 320 by 50 ad size in the given slot.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.amazon.device.ads.DTBAdSize

internal class BannerAd2(context: Context, slotUUID: String) : DtbAdLoader(
    context = context,
    adFormat = AdFormat2.BANNER,
    slotUUID = slotUUID,
){
    override fun getAdSize(slotUUID: String) = DTBAdSize(320, 50, slotUUID)
}
