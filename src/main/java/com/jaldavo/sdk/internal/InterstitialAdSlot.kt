/*
 * Configures an interstitial ad loader whose requested size is a 320 by 480 video slot for the
 * given slot UUID.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.amazon.device.ads.DTBAdSize

class InterstitialAdSlot(
  context: Context,
  slotUUID: String
) : DtbAdLoader(
  context,
  AdType.INTERSTITIAL,
  slotUUID
) {
  override fun getAdSize(
    slotUUID: String
  ): DTBAdSize.DTBVideo {
    return DTBAdSize.DTBVideo(
      320,
      480,
      slotUUID
    )
  }
}
