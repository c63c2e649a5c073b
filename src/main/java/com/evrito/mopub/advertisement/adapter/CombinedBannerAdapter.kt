/*
 * Runs several banners as a priority waterfall. show stores the container, size and orientation,
 * then calls request. request refills a stack from the banner list and shows the top entry, and
 * this adapter listens to each banner it shows. onAdFailed moves on to the next banner in the
 * stack. onAdOpen records the banner on screen and onAdClose clears it. Each request reposts
 * itself on the main looper after refreshRate ms. While the first banner is on screen, a request
 * skips the rebuild. invalidate stops the cycle and drops the container, so nothing is shown again
 * until show is called.
 */
package com.evrito.mopub.advertisement.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.listeners.AdAdapterListener

import timber.log.Timber

import java.util.Stack

internal class CombinedBannerAdapter(
    private val banners: List<AdBanner>,
    private val refreshRate: Long
) : AdBanner, AdAdapterListener {
    override val format: AdFormat = AdFormat.BANNER
    /**
     * All inner ids are joined with joinToString's default ", ", for example "a, b".
     */
    override val adUnitId: String
        get() = banners.map { it.adUnitId }.joinToString()
    /**
     * Always true, and isReady(timeout, listener) answers ready at once.
     */
    override val isReady: Boolean = true
    override val listeners: List<AdAdapterListener>
        get() = banners.map { it.listeners }.flatten()

    /**
     * Holds the banners not yet tried in the current round.
     */
    private val bannersStack: Stack<AdBanner> = Stack()

    private var shownBanner: AdBanner? = null
    private var container: ViewGroup? = null
    private var size: BannerSize = BannerSize.HEIGHT_50
    private var orientation: BannerOrientation = BannerOrientation.HORIZONTAL

    /**
     * Отложить нового запроса нового баннера
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posting and removing the same Runnable instance lets removeCallbacks find the pending
     * request.
     */
    private val deferredRequest = Runnable { request() }

    private fun clearBannersStack() {
        bannersStack.clear()
    }

    private fun createBannersStack() {
        Timber.d("[MOPUB] Create banners stack")
        bannersStack.clear()
        // reversed so that the first banner is popped first
        bannersStack.addAll(banners.reversed())
    }

    private fun invalidateBanners() {
        Timber.d("[MOPUB] invalidate banners")
        banners.forEach { it.invalidate() }
        // Forgetting the shown banner keeps the next request from being skipped.
        shownBanner = null
    }

    /**
     * Если первый баннер и уже показывается, то перезапрашивать рекламу не нужно
     */
    private fun isFirstBanner(): Boolean =
        when (val banner = banners.firstOrNull()) {
            // With an empty list the result is false, so request rebuilds an empty stack and only
            // logs a warning.
            null -> false
            else -> banner == shownBanner
        }

    private fun postDeferredRequest() {
        Timber.d("[MOPUB] Post deferred request. Rate: $refreshRate")
        handler.postDelayed(deferredRequest, refreshRate)
    }

    private fun removeDeferredRequest() {
        if (handler.hasCallbacks(deferredRequest)) {
            Timber.d("[MOPUB] Remove deferred request")
            handler.removeCallbacks(deferredRequest)
        }
    }

    private fun request() {
        Timber.d("[MOPUB] Request combined banner")
        // Removing the pending callback first keeps one deferred request queued, even when show
        // calls request while another is pending.
        removeDeferredRequest()
        if (!isFirstBanner()) {
            clearBannersStack()
            createBannersStack()
            showNextBanner()
        } else {
            Timber.d("[MOPUB] No need request internal banner. The most priority is showing")
        }
        // This is posted in both branches, so the refresh keeps running until invalidate removes
        // it.
        postDeferredRequest()
    }

    private fun showNextBanner() {
        // Without a container, whether before show or after invalidate, nothing is popped or
        // shown.
        container?.let {
            if (bannersStack.isNotEmpty()) {
                val banner = bannersStack.pop().apply {
                    addListener(this@CombinedBannerAdapter)
                }
                banner.show(it, size, orientation)
            } else Timber.w("[MOPUB] Banners stack is empty")
        }
    }

    /**
     * AdBanner
     */
    override fun cache(context: Context, size: BannerSize, orientation: BannerOrientation) {
        // Every inner banner is cached with the same settings.
        banners.forEach { it.cache(context, size, orientation) }
    }

    override fun invalidate() {
        // The pending request is cancelled first, so it cannot run again after the banners are
        // invalidated.
        removeDeferredRequest()
        invalidateBanners()
        container = null
    }

    override fun removeAllListeners() {
        banners.forEach { it.removeAllListeners() }
    }

    override fun show(container: ViewGroup, size: BannerSize, orientation: BannerOrientation) {
        Timber.d("[MOPUB] Show combined banner")
        this.container = container
        this.size = size
        this.orientation = orientation
        request()
    }

    /**
     * AdAdapter
     */
    override fun addListener(listener: AdAdapterListener) {
        // External listeners go on every inner banner, so they hear from whichever banner is
        // showing.
        banners.forEach { it.addListener(listener) }
    }

    override fun isReady(timeout: Long, listener: AdReadyListener) {
        listener.ready()
    }

    override fun removeListener(listener: AdAdapterListener) {
        banners.forEach { it.removeListener(listener) }
    }

    /**
     * AdAdapterListener internal banner listener
     */
    override fun onAdClick(adapter: AdAdapter) {
    }

    override fun onAdClose(adapter: AdAdapter, closed: Boolean) {
        // With no banner shown, the next refresh rebuilds the stack again.
        shownBanner = null
    }

    override fun onAdFailed(adapter: AdAdapter, error: String) {
        Timber.e("[MOPUB] internal banner failed. Try to show the next one. Error: $error")
        // When the stack is empty this only logs a warning, and the next deferred request starts a
        // new round.
        showNextBanner()
    }

    override fun onAdLoaded(adapter: AdAdapter) {
    }

    override fun onAdOpen(adapter: AdAdapter) {
        // An adapter that is not an AdBanner sets the field to null.
        shownBanner = adapter as? AdBanner
    }

    override fun onAdRequest(adapter: AdAdapter) {
    }

    override fun onAdRewarded(adapter: AdAdapter, amount: Int) {
    }
}
