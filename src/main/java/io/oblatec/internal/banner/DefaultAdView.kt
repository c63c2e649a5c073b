/*
 * Shows one HTML ad at a time in a web view and reports what happens to it as AdEvent values on a
 * shared flow. showAd stores the tracking data, keeps the view transparent and loads the markup.
 * The web view client then calls back onLoaded, onAdClicked or onError, which become AdShown,
 * ViewClicked or ViewError. Atomic flags shared by these callbacks let AdShown fire once per load
 * and report only the first error until removeAd clears it. destroyAd tears the view down on the
 * main thread.
 */
package io.oblatec.internal.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import io.oblatec.internal.ads.AdContent
import io.oblatec.internal.ads.DisplayBannerTrackingData
import io.oblatec.internal.ads.HtmlAdContent
import io.oblatec.internal.displaybanner.AdEvent
import io.oblatec.internal.obstruction.OmidSession
import io.oblatec.internal.rewardpopup.BaseWebView
import io.oblatec.internal.rewardpopup.ClickDebouncer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@SuppressLint("ViewConstructor")
internal class DefaultAdView(
    context: Context,
    private val mainThreadHandler: MainThreadHandler = MainThreadHandler.Default(),
    private val errorConfig: AdErrorMapper = AdErrorMapper(),
    private val bannerWebViewClient: AdWebViewClient = AdWebViewClient(),
    webViewSettings: WebViewSettings = WebViewSettings.Default()
) : BaseWebView(context), AdView, AdWebListener {
    /**
     * Holds one undelivered event for slow collectors; tryEmit drops an event when that slot is
     * full, and events sent while nobody collects are lost.
     */
    private val mutableEvents = MutableSharedFlow<AdEvent>(extraBufferCapacity = 1)
    override val events = mutableEvents.asSharedFlow()
    /**
     * Zero means no error; any other value blocks AdShown and further ViewError events, and only
     * removeAd sets it back to zero.
     */
    private val lastErrorCode = AtomicInteger(0)
    private val isDestroyed = AtomicBoolean(false)
    private val htmlAdActive = AtomicBoolean(false)
    private val adShownReported = AtomicBoolean(false)
    private val clickDebouncer = ClickDebouncer()
    private val clickData = AtomicReference<DisplayBannerTrackingData?>(null)
    private val currentClickData: DisplayBannerTrackingData?
        get() = clickData.get()

    init {
        webViewSettings.configure(this)
        bindWebViewClient()
        // Stays invisible until onLoaded reports a successful load.
        alpha = 0f
    }

    override val view: View
        get() = this

    fun bindWebViewClient() {
        bannerWebViewClient.setListener(this)
        webViewClient = bannerWebViewClient
    }

    override fun showAd(ad: AdContent, trackingData: DisplayBannerTrackingData) {
        clickData.set(trackingData)
        adShownReported.set(false)

        alpha = 0f

        when (ad) {
            is HtmlAdContent -> {
                bannerWebViewClient.resetState()
                htmlAdActive.set(true)
                loadHtml(ad.data)
            }
        }
    }

    override fun onLoaded() {
        // The conditions are checked in order, so adShownReported is flipped only when no error is
        // pending and an HTML ad is loading; a second onLoaded for the same ad emits nothing.
        if (lastErrorCode.get() == 0 && htmlAdActive.get() && !adShownReported.getAndSet(true)) {
            alpha = 1f
            mutableEvents.tryEmit(AdEvent.AdShown(this))
        }
    }

    override fun onAdClicked(url: String) {
        clickDebouncer {
            currentClickData?.let { data ->
                mutableEvents.tryEmit(AdEvent.ViewClicked(url, data))
            }
        }
    }

    override fun onClick() {
        super.performClick()
    }

    override fun onError(errorCode: Int, description: String, failingUrl: String) {
        val adError = errorConfig.webViewToAdError(errorCode)
        // Clearing htmlAdActive here keeps a later onLoaded, including one for the blank page,
        // from announcing this failed ad.
        resetView()

        if (lastErrorCode.get() == 0 && adError.code != 0) {
            lastErrorCode.set(adError.code)
            mutableEvents.tryEmit(AdEvent.ViewError(this, adError.code))
        }
    }

    override fun removeAd() {
        if (!isDestroyed.get()) {
            lastErrorCode.set(0)
            clearClickData()
            resetView()
        }
    }

    override fun registerAdView(omSdk: OmidSession) {
        omSdk.registerAdView(this)
    }

    override fun addFriendlyObstruction(omSdk: OmidSession) {
    }

    override fun destroyAd() {
        clearClickData()
        // isDestroyed becomes true only when the posted block runs, so a removeAd called before
        // then still resets the view.
        mainThreadHandler.post {
            isDestroyed.set(true)

            removeAllViews()
            clearHistory()
            clearCache(true)
            destroy()
        }
    }

    override fun onPause() {
        mainThreadHandler.post {
            super.onPause()
        }
    }

    override fun onResume() {
        mainThreadHandler.post {
            super.onResume()
        }
    }

    fun resetView() {
        htmlAdActive.set(false)
        adShownReported.set(false)
        alpha = 0f
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        clearHistory()
    }

    fun clearClickData() {
        clickData.set(null)
    }

    fun loadHtml(html: String) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
