/*
 * Renders HTML slides to bitmaps through one shared WebView page: capture() reloads the HTML only
 * when it changed, sets the VIP flag, jumps to the slide, waits for a matching slide-ready message
 * and then snapshots the page. A mutex runs one capture at a time. The pending capture is shared
 * with onMessage and handleRenderProcessGone, either of which can complete its deferred, and
 * losing the render process clears the cached HTML so the next call reloads.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.webkit.WebView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

internal class YearReviewSlideCapturerImpl(
    webView: WebView,
    baseUrl: String,
    private val onRenderProcessGone: () -> Unit
) : DiskCache {

    private var pendingCapture: PendingCapture? = null
    private var currentHtml: String? = null
    private val bridge = YearReviewWebPage("capture", webView, baseUrl, ::onMessage, ::handleRenderProcessGone)
    // Serializes capture() calls on the shared page.
    private val mutex = Mutex()

    override suspend fun capture(html: String, isVip: Boolean, slide: String): Bitmap? {
        return mutex.withLock {
            if (currentHtml != html) {
                // Clearing first means that if loadHtml throws, currentHtml stays null and the
                // next call with the same HTML reloads it.
                currentHtml = null
                bridge.loadHtml(html)
            }
            currentHtml = html
            if (!bridge.setVip(isVip))
            {
                Logger.withTag("YearReview").warn("Capture: setVip($isVip) failed")
            }
            if (!bridge.goTo(slide)) {
                Logger.withTag("YearReview").warn("Capture: unknown slide $slide")
                // Returning here skips the capture-mode toggling, because the try block has not
                // been entered yet.
                return@withLock null
            }

            Logger.withTag("YearReview").log("Capture: waiting capture_ready for slide $slide")

            val pending = PendingCapture(slide)
            pendingCapture = pending

            try {
                bridge.setCaptureMode(true)
                // A matching slide-ready message and render-process loss both complete the
                // deferred, so either gives a non-null result; only 5000 ms with neither gives
                // null.
                val result = withTimeoutOrNull(CAPTURE_TIMEOUT) {
                    pending.completion.await()
                }
                // currentHtml is cleared when the render process goes away while waiting.
                if (result != null && currentHtml == html) {
                    Logger.withTag("YearReview").log("Capture: capture_ready received for slide $slide")
                    val bitmap = withTimeoutOrNull(SNAPSHOT_TIMEOUT) {
                        bridge.snapshot()
                    }
                    if (bitmap == null) {
                        Logger.withTag("YearReview").warn("Capture: snapshot timeout for slide $slide")
                    }
                    bitmap
                } else {
                    Logger.withTag("YearReview").warn("Capture: timeout for slide $slide")
                    null
                }
            } finally {
                // With this cleared, a slide-ready message arriving after this call ends finds no
                // pending capture and is ignored.
                pendingCapture = null
                bridge.setCaptureMode(false)
            }
        }
    }

    fun pause() = bridge.onPause()
    fun resume() = bridge.onResume()

    fun destroy() {
        bridge.destroy()
    }

    private fun handleRenderProcessGone() {
        Logger.withTag("YearReview").warn("Capture: render process gone")
        currentHtml = null
        pendingCapture?.completion?.complete(Unit)
        onRenderProcessGone()
    }

    private fun onMessage(message: BridgeMessage) {
        Logger.withTag("YearReview").log("Capture page message: $message")
        when (message) {
            is BridgeMessage.SlideReadyMessage -> {
                val pending = pendingCapture
                // Ready messages for other slides are ignored, so a stale message from an earlier
                // goTo cannot end this wait.
                if (pending != null && message.slide == pending.slide) {
                    pending.completion.complete(Unit)
                }
            }
            else -> {
            }
        }
    }

    private class PendingCapture(val slide: String) {
        val completion = CompletableDeferred<Unit>()
    }

    companion object {
        private const val CAPTURE_TIMEOUT = 5000L
        private const val SNAPSHOT_TIMEOUT = 5000L
    }
}
