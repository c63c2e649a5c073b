/*
 * Loads MoPub native ads into a banner container and reloads them on a timer. doRequest creates a
 * MoPubNative on first use, with renderers and local extras from the injected factory for the
 * current size and orientation, and sends a request. onNativeLoad builds the ad view, passes it to
 * doLoaded, starts its text and image scrolling, and posts a refresh after refreshRate, which
 * requests again on the same MoPubNative. onNativeFail reports the error and invalidates, which
 * cancels any pending refresh and destroys the native object. Refreshes run through a main-looper
 * Handler.
 */
package com.evrito.mopub.advertisement.adapter

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.RequestParameters.NativeAdAsset
import com.mopub.nativeads.ViewBinder
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.utils.AutoscrollHorizontalScrollView
import timber.log.Timber
import java.util.EnumSet

/**
 * MoPub Native banner adapter
 */
class NativeBannerAdapter(adUnitId: String,
                          private val rendersFactory: NativeBannerRendersFactory,
                          private var refreshRate: Long,
                          private var bannerClickSettings: BannerClickSettings) : CommonBannerAdapter(adUnitId), MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener {

    companion object {

        /**
         * Delay and speed handed to startAutoScroll on the main image scroll view; the flag name
         * is used as a local-extras key by the renderer factory.
         */
        const val MAIN_IMAGE_SCROLL_DELAY = 500L
        const val MAIN_IMAGE_SCROLL_SPEED = 200L
        const val FACEBOOK_NATIVE_BANNER_FLAG = "native_banner"
    }

    /**
     * Main-looper handler, so the delayed refresh runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val format = AdFormat.NATIVE
    override val allowedCache = true

    /**
     * Assets asked of every request; built once per adapter and shared through requestParameters.
     */
    val desiredAssets = EnumSet.of(
            NativeAdAsset.TITLE,
            NativeAdAsset.TEXT,
            NativeAdAsset.ICON_IMAGE,
            NativeAdAsset.MAIN_IMAGE,
            NativeAdAsset.CALL_TO_ACTION_TEXT)

    val requestParameters: RequestParameters = RequestParameters
            .Builder()
            .desiredAssets(desiredAssets)
            .build()

    private var nativeBanner: MoPubNative? = null

    /**
     * Prefers the container's context and falls back to context; returns null when both are
     * absent, in which case loadBanner sends no request. Renderers are registered in the order the
     * factory lists them.
     */
    private fun createNativeBanner(): MoPubNative? {
        (container?.context ?: context)?.let { ctx ->
            Timber.d("[MOPUB] adEvent create NativeBanner adUnitId: $adUnitId,  size: ${mopubBannerSize.toInt()}")
            MoPubNative(ctx, adUnitId, this).apply {
                rendersFactory.renders(mopubBannerSize, orientation, bannerClickSettings).forEach {
                    Timber.d("[MOPUB] MoPubNative.registerAdRenderer: $it")
                    registerAdRenderer(it)
                }
                setLocalExtras(rendersFactory.nativeBannerLocalExtras())
            }
        }.let {
            return it
        }

    }

    /**
     * Passing a null convertView makes AdapterHelper build a new view for each loaded ad rather
     * than reusing one.
     */
    private fun getAdView(ad: NativeAd): View? = (container?.context ?: context)?.let { ctx ->
        AdapterHelper(ctx, 0, 2)
                .getAdView(null, null, ad, ViewBinder.Builder(0).build())
    }

    /**
     * Reuses the existing MoPubNative for refreshes; only a null field, as after doInvalidate,
     * triggers creation.
     */
    private fun loadBanner() {
        if (nativeBanner == null) {
            nativeBanner = createNativeBanner()
        }
        nativeBanner?.makeRequest(requestParameters)
    }

    private fun postDelayedRefresh(rate: Long) {
        Timber.d("[MOPUB] Post delayed native banner refresh. Rate: $rate")
        // The same runnable instance is always posted, so one removeCallbacks in doInvalidate
        // cancels any pending refresh.
        handler.postDelayed(delayedRefreshRunnable, rate)
    }

    /**
     * Horizontal banners take the full width and a fixed height from the ad size; vertical ones
     * swap this to a fixed width and full height. Example: VERTICAL gives width =
     * convertToPxSize(size) and height = MATCH_PARENT for both the wrapper and the banner.
     */
    override fun bannerWrapper(container: ViewGroup,
                               banner: View) {
        val banerParentView = FrameLayout(container.context)

        var height = convertToPxSize(container.context, mopubBannerSize);
        var width = ViewGroup.LayoutParams.MATCH_PARENT

        if (orientation == BannerOrientation.VERTICAL) {
            width = convertToPxSize(container.context, mopubBannerSize)
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val layoutParams = FrameLayout.LayoutParams(width, height).apply {
            gravity = Gravity.CENTER
        }

        // The banner sits inside an extra FrameLayout, both centred with the same width and
        // height.
        container.addView(banerParentView, layoutParams)
        banerParentView.addView(banner, FrameLayout.LayoutParams(width, height, Gravity.CENTER))
    }

    override fun doInvalidate() {
        super.doInvalidate()
        // Cancelling first stops a queued refresh from calling loadBanner, which would recreate
        // the native object after it is destroyed.
        handler.removeCallbacks(delayedRefreshRunnable)
        nativeBanner?.apply {
            Timber.d("[MOPUB] Destroy native banner")
            destroy()
        }
        nativeBanner = null
    }

    override fun doRequest() {
        super.doRequest()
        loadBanner()
    }

    /**
     * Runs on the main looper after refreshRate; each successful load posts it again, forming the
     * refresh loop.
     */
    private val delayedRefreshRunnable: Runnable = Runnable {
        Timber.d("[MOPUB] Reload native banner")
        loadBanner()
    }

    override fun onNativeLoad(nativeAd: NativeAd) {
        // Registering this adapter makes clicks on the ad reach doClick.
        nativeAd.setMoPubNativeEventListener(this@NativeBannerAdapter)

        getAdView(nativeAd)?.apply {
            doLoaded(this)
            // Selecting these text views is what lets TextView marquee scrolling run; a view
            // missing from the rendered layout is skipped.
            findViewById<TextView>(R.id.native_text)?.apply {
                isSelected = true
            }

            findViewById<TextView>(R.id.native_title)?.apply {
                isSelected = true
            }

            findViewById<TextView>(R.id.native_warning)?.apply {
                isSelected = true
            }

            findViewById<TextView>(R.id.native_sponsored)?.apply {
                isSelected = true
            }

            findViewById<AutoscrollHorizontalScrollView>(R.id.horizontalScroll)?.apply {
                startAutoScroll(0, MAIN_IMAGE_SCROLL_SPEED, MAIN_IMAGE_SCROLL_DELAY)
            }
        }
        // The next refresh is posted even when no view could be built, so a missing context still
        // keeps the reload cycle going.
        postDelayedRefresh(refreshRate)
    }

    override fun onImpression(view: View?) {
        // Nothing
    }

    override fun onClick(view: View?) {
        doClick()
    }

    override fun onNativeFail(errorCode: NativeErrorCode) {
        doFailed(errorCode.toString())
        // Invalidating after a failure schedules no refresh, so the next load needs a new
        // doRequest, which creates a fresh MoPubNative.
        doInvalidate()
    }
}
