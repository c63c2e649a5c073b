/*
 * Drives a year-review page shown in a web-style view: it loads page HTML from the manager,
 * restores the saved slide and reacts to bridge messages sent by the page. Each page message
 * routes to one of a few flows: showing, sharing, closing or navigating onward. Each flow reads
 * the latest slide position from the view's memory cache into shared state. Boolean flags make
 * analytics events, the auto-show record and the all-slides-viewed record fire at most once per
 * presenter. A single close job covers both the analytics close event and clearing the view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class YearReviewPresenter(
    coroutineScope: CoroutineScope,
    private val autoShow: SequencePosition?,
    private val fromFirstSlide: Boolean,
    private val manager: YearReviewManager,
    private val router: LifecycleListener5,
    private val analyticsManager: PositionActionListener,
    private val deviceHelper: DeviceHelper,
) : BasePresenter<FileCacheStore>(coroutineScope), PageEventListener {

    /**
     * Set by showPage and read by shareSlide; while null, share requests are dropped.
     */
    private var slideHtml: String? = null
    private var isVip: Boolean = false
    private var shareJob: Job? = null
    /**
     * Guards onRenderProcessGone so its cleanup and close event run only on the first call.
     */
    private var renderGone: Boolean = false

    private var autoShowSent: Boolean = false
    private var analyticsOpened: Boolean = false
    private var closeSent: Boolean = false
    private var closeJob: Job? = null

    /**
     * Most recent position read from the page; it is sent with the close and share analytics
     * events.
     */
    private var lastPosition: SlidePosition? = null
    private var slidesSaved: Boolean = false

    override fun attachView(view: FileCacheStore) {
        super.attachView(view)

        sendOpened()

        coroutineScope.launch {
            saveAutoShow()
        }

        // Shows the cached page right away, then refreshes it. If the refreshed page equals the
        // cached one, the first showPage keeps running; if it differs, that show is cancelled and
        // the new page is loaded instead.
        coroutineScope.launch {
            val cachedPage = manager.getPage()
            val showCachedJob = cachedPage?.let { launch { showPage(it) } }

            manager.updatePage()

            val actualPage = manager.getPage()

            // A null page after refreshing clears the view, even if a cached page had been shown.
            if (actualPage == null) {
                this@YearReviewPresenter.view?.clear()
            } else {
                if (actualPage != cachedPage) {
                    showCachedJob?.cancel()
                    showPage(actualPage)
                }
            }
        }
    }

    override fun detachView() {
        // Only a share is cancelled here; a running close job is left to finish.
        shareJob?.cancel()
        super.detachView()
    }

    override fun onCloseClick() {
        close(false)
    }

    override fun onRenderProcessGone() {
        if (renderGone) return
        renderGone = true
        Logger2.tag(TAG).error("Render process gone, close popup")
        shareJob?.cancel()
        sendClosed(false, lastPosition)
        view?.clear()
    }

    override fun onMessage(message: BridgeMessage) {
        Logger2.tag(TAG).debug("Handle page message: $message")
        when (message) {
            is BridgeMessage.SlideReadyMessage -> Unit
            is BridgeMessage.SlideViewedMessage -> coroutineScope.launch {
                // The slide id is saved before the position is read, so that restoreLastSlide can
                // later reopen the page on this slide.
                manager.saveLastSlide(message.slideId)
                updateSlidePosition()
            }
            is BridgeMessage.ShareMessage -> shareSlide(message.slideId)
            is BridgeMessage.LogInMessage -> openSlides()
            is BridgeMessage.CloseMessage -> close(true) { router.openNext() }
            is BridgeMessage.ErrorMessage -> {
                coroutineScope.launch {
                    manager.saveLastSlide(message.slideId)
                }
                close(false)
            }
        }
    }

    /*
        Private
     */

    private suspend fun showPage(page: String) {
        // The view is read once at the start; if it is detached or has no memory cache, nothing is
        // loaded and slideHtml stays unchanged.
        val view = view ?: return
        val cacheStore = view.getMemoryCache() ?: return
        val isVip = manager.hasPremiumAccess()

        slideHtml = page
        // This stored flag is the one shareSlide later passes to capture; setVip below gets its
        // own fresh query.
        this.isVip = isVip

        cacheStore.loadHtml(page)
        val vipStatus = manager.hasPremiumAccess()
        val success = cacheStore.setVip(vipStatus)
        if (!success) {
            Logger2.tag(TAG).warn("setVip($vipStatus) failed")
        }

        // The restore must come after loadHtml, because goTo looks the slide up on the loaded
        // page.
        restoreLastSlide(cacheStore)
        updateSlidePosition()
    }

    private suspend fun restoreLastSlide(page: YearReviewPage) {
        if (fromFirstSlide) {
            Logger2.tag(TAG).debug("Page shown from first slide")
            return
        }

        val lastSlide = manager.getLastSlide()
        Logger2.tag(TAG).debug("Page shown, restore last slide: $lastSlide")
        if (lastSlide == null) return

        val moved = page.goTo(lastSlide)
        if (!moved) {
            Logger2.tag(TAG).warn("Last slide $lastSlide not found on page")
        }
    }

    private suspend fun updateSlidePosition() {
        val view = view
        if (view == null) {
            Logger2.tag(TAG).warn("getSlidePosition failed")
            return
        }
        val cacheStore = view.getMemoryCache()
        if (cacheStore == null) {
            Logger2.tag(TAG).warn("getSlidePosition failed")
            return
        }

        val lastPosition = cacheStore.getSlidePosition()
        if (lastPosition != null) {
            this.lastPosition = lastPosition
            // For example, when the viewer reaches the final slide, isLastSlide is true and
            // onAllSlidesViewed runs, but only the first time.
            if (!lastPosition.isLastSlide()) return

            saveAllSlidesViewed()
        } else {
            Logger2.tag(TAG).warn("getSlidePosition failed")
        }
    }

    private fun shareSlide(slide: String) {
        // At most one share runs at a time; further requests are dropped while it is active, not
        // queued.
        if (shareJob != null && shareJob!!.isActive) {
            Logger2.tag(TAG).debug("Share slide $slide skipped: previous share in progress")
            return
        }

        val html = slideHtml
        if (html == null) {
            Logger2.tag(TAG).warn("Share slide $slide skipped: page not loaded")
            return
        }

        shareJob = coroutineScope.launch {
            val view = view ?: return@launch
            val cacheStore = view.getDiskCache() ?: return@launch
            val bitmap = cacheStore.capture(html, isVip, slide)
            if (bitmap == null) {
                Logger2.tag(TAG).warn("Failed to capture slide $slide")
                return@launch
            }

            val image = manager.saveSlideImage(bitmap)
            Logger2.tag(TAG).debug("Share slide $slide, image: $image")
            if (image == null) return@launch

            // The view is read again after the capture and save have suspended, so a view detached
            // in the meantime is not written to.
            val actualView = this@YearReviewPresenter.view ?: return@launch
            // The position is refreshed first so that the share event carries the slide actually
            // shown.
            updateSlidePosition()
            analyticsManager.onTypeSelected(ShareTarget.SYSTEM, lastPosition)
            actualView.writeFile(image)
        }
    }

    private fun openSlides() {
        if (deviceHelper.isNetworkAvailable()) {
            close(true) { router.openLogin() }
        } else {
            router.showNoConnection()
        }
    }

    private fun close(isContinue: Boolean, runAfterClose: () -> Unit = {}) {
        // Repeated close requests while one is running are ignored, so only the first caller's
        // runAfterClose runs.
        if (closeJob?.isActive == true) return
        closeJob = coroutineScope.launch {
            // The position refresh is limited to 300 time units, so a page that does not answer
            // cannot block the close.
            TimeoutRunner.runWithTimeout(300L) {
                updateSlidePosition()
            }
            // The close event is sent before the view is cleared and before navigation, while
            // lastPosition still holds the final value.
            sendClosed(isContinue, lastPosition)
            this@YearReviewPresenter.view?.clear()
            runAfterClose()
        }
    }

    private suspend fun saveAllSlidesViewed() {
        if (slidesSaved) return
        // The flag is set before the suspend point, so a second call arriving during the
        // background work returns at once.
        slidesSaved = true
        withContext(AppDispatchers.background) {
            manager.onAllSlidesViewed()
        }
    }

    private suspend fun saveAutoShow() {
        val autoShow = autoShow ?: return
        if (autoShowSent) return
        autoShowSent = true
        withContext(AppDispatchers.background) {
            manager.onAutoShown(autoShow)
        }
    }

    private fun sendOpened() {
        if (analyticsOpened) return
        analyticsOpened = true

        val source = if (autoShow != null) OpenSource.Auto else OpenSource.News
        analyticsManager.onNavigateFrom(source)
    }

    private fun sendClosed(isContinue: Boolean, lastPosition: SlidePosition?) {
        // A close event is sent only after an open event was sent, and at most once, whether it
        // comes from close or from onRenderProcessGone.
        if (!analyticsOpened || closeSent) return
        closeSent = true
        Logger2.tag(TAG).debug("Send closed: isContinue=$isContinue, position=$lastPosition")
        analyticsManager.onContinueChanged(isContinue, lastPosition)
    }

    companion object {
        private const val TAG = "YearReview"
    }
}
