/*
 * Hosts a delegate ad view inside a transparent, left-to-right frame and overlays a square ad mark
 * near its bottom-right corner. Sizes come from AdViewParams in density-independent pixels,
 * converted with the device scale. Banner and mark start hidden; showAd makes both visible, with
 * the mark still fully transparent, before handing the ad to the delegate, and removeAd hides them
 * again. Delegate events pass through eventHandler as the flow is collected, and destroyAd
 * releases the delegate and detaches all children.
 */
package io.oblatec.internal.displaybanner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import io.oblatec.internal.admark.AdMarkView
import io.oblatec.internal.ads.AdContent
import io.oblatec.internal.ads.DisplayBannerTrackingData
import io.oblatec.internal.banner.AdView
import io.oblatec.internal.banner.DefaultAdView
import io.oblatec.internal.bannerconfig.AdViewParams
import io.oblatec.internal.obstruction.OmidSession
import io.oblatec.internal.ui.DisplayUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class DisplayBannerWrapper(context: Context,
                                    private val config: AdViewParams,
                                    attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0,
                                    private val delegate: AdView = DefaultAdView(context),
                                    private val adMarkView: AdMarkView = AdMarkView(context),
                                    private val eventHandler: AdEventListener = AdMarkEventHandler(adMarkView)) :
    FrameLayout(context, attrs, defStyleAttr), AdView {

    /**
     * Lazy, but the init block reads it through webViewParams, so it is resolved during
     * construction.
     */
    private val densityPixelsToPixelScale: Float by lazy {
        DisplayUtils.getDeviceDensityPixelScale(context)
    }

    private val webViewContainer = delegate.view

    private val webViewParams: LayoutParams by lazy {
        val bannerWidth =
            DisplayUtils.densityPixelsToPixels(densityPixelsToPixelScale, config.bannerWidthDp)
        val bannerHeight =
            DisplayUtils.densityPixelsToPixels(densityPixelsToPixelScale, config.bannerHeightDp)
        LayoutParams(
            bannerWidth,
            bannerHeight, Gravity.CENTER)
    }

    init {
        layoutDirection = LAYOUT_DIRECTION_LTR
        setBackgroundColor(Color.TRANSPARENT)
        // Added before the ad mark, so the mark is drawn on top of the banner.
        addView(webViewContainer, webViewParams)

        val adMarkSize =
            DisplayUtils.densityPixelsToPixels(densityPixelsToPixelScale, config.adMarkSizeDp)
        // Centred like the banner, so the translations in updateAdMarkPosition are offsets from
        // the frame's centre.
        addView(adMarkView, LayoutParams(adMarkSize, adMarkSize, Gravity.CENTER))

        updateAdMarkPosition()

        // Both stay hidden until showAd, which also leaves the mark's alpha at 0.
        webViewContainer.visibility = View.GONE
        adMarkView.visibility = View.GONE
        adMarkView.alpha = 0f
    }

    // Shifts the centred ad mark to the banner's right edge, lifted from the bottom edge by the margin.
    fun updateAdMarkPosition() {
        val adMarkMargin =
            DisplayUtils.densityPixelsToPixels(densityPixelsToPixelScale, config.adMarkMarginDp)
        val adMarkSize =
            DisplayUtils.densityPixelsToPixels(densityPixelsToPixelScale, config.adMarkSizeDp)
        val bannerWidth =
            DisplayUtils.densityPixelsToPixels(densityPixelsToPixelScale, config.bannerWidthDp)
        val bannerHeight =
            DisplayUtils.densityPixelsToPixels(densityPixelsToPixelScale, config.bannerHeightDp)

        val adMarkRadius = adMarkSize / 2f

        // Example: width 640 px, height 100 px, mark 40 px, margin 16 px give translationX 320 -
        // 20 = 300, putting the mark's right edge on the banner's right edge, and translationY 50
        // - 20 - 16 = 14.
        adMarkView.translationX = bannerWidth / 2f - adMarkRadius
        adMarkView.translationY = bannerHeight / 2f - adMarkRadius - adMarkMargin
    }

    /**
     * Reports both overlays to the session as friendly obstructions, while registerAdView
     * registers this wrapper as the ad view.
     */
    override fun addFriendlyObstruction(omSdk: OmidSession) {
        omSdk.addFriendlyObstruction(adMarkView)
        omSdk.addFriendlyObstruction(webViewContainer)
    }

    override fun registerAdView(omSdk: OmidSession) {
        omSdk.registerAdView(this)
    }

    override val view: View get() = this

    /**
     * Nothing re-adds the removed children, so the wrapper cannot show an ad again afterwards.
     */
    override fun destroyAd() {
        delegate.destroyAd()
        removeAllViews()
    }

    /**
     * Unlike destroyAd, keeps the children attached so a later showAd can reuse them.
     */
    override fun removeAd() {
        delegate.removeAd()

        webViewContainer.visibility = View.GONE
        adMarkView.visibility = View.GONE
        adMarkView.alpha = 0f
    }

    /**
     * onEach runs nothing until collected; eventHandler sees each event once per collector of this
     * flow.
     */
    override val events: Flow<RewardItemState> = delegate.events.onEach {
        eventHandler.handleEvent(it)
    }

    /**
     * Alpha is reset on every call so a reused mark starts transparent again.
     */
    override fun showAd(ad: AdContent, trackingData: DisplayBannerTrackingData) {
        webViewContainer.visibility = View.VISIBLE
        adMarkView.visibility = View.VISIBLE
        adMarkView.alpha = 0f

        delegate.showAd(ad, trackingData)
    }

}
