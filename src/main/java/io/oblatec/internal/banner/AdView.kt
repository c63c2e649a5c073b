/*
 * Sets the contract for a banner surface: it exposes its View and a flow of AdEvent, and accepts
 * calls to show, remove and destroy an ad.
 */
package io.oblatec.internal.banner

import android.view.View
import io.oblatec.internal.ads.AdContent
import io.oblatec.internal.ads.DisplayBannerTrackingData
import io.oblatec.internal.displaybanner.AdEvent
import io.oblatec.internal.obstruction.OmidSession
import io.oblatec.internal.obstruction.OmidViewCallbacks
import kotlinx.coroutines.flow.Flow

internal interface AdView: OmidViewCallbacks {
    val view: View
    val events: Flow<AdEvent>
    fun showAd(ad: AdContent, trackingData: DisplayBannerTrackingData)
    fun removeAd()
    fun destroyAd()

    /**
     * These empty defaults mean an implementation need not override the OmidViewCallbacks methods.
     */
    override fun registerAdView(omidSession: OmidSession) {
    }

    override fun addFriendlyObstruction(omidSession: OmidSession) {
    }
}
