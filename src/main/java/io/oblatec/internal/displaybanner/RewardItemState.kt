/*
 * Events a banner emits: shown, failed with a numeric error code, or clicked with an optional URL
 * and tracking data.
 */
package io.oblatec.internal.displaybanner

import io.oblatec.internal.ads.DisplayBannerTrackingData
import io.oblatec.internal.banner.AdView

internal sealed class RewardItemState {
    data class AdShown(val webView: AdView) : RewardItemState()
    data class ViewError(
        val webView: AdView,
        val errorCode: Int
    ) : RewardItemState()
    data class ViewClicked(val url:String?,
                           val trackingData: DisplayBannerTrackingData? = null): RewardItemState()
}
