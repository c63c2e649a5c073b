/*
 * Drives a year-review page hosted in a WebView. It loads HTML, calls the page's global functions
 * and reads back their serialized results, takes bitmaps once a visual state is ready, and passes
 * messages the page posts through a JavaScript interface to onMessage. Suspending calls wait in
 * one of three places: pageLoaded, the continuations in pendingEvaluations, or the continuations
 * in pendingVisualStates, and WebView callbacks resume them. Once released is set by destroy or by
 * loss of the render process, calls return early. cancelPending then resumes every waiter with an
 * empty result so no coroutine is left suspended.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Boxing the value lets evaluate tell a timeout (null box) apart from a release, which resumes
 * with EvalResult(null), so only a real timeout logs the timeout warning.
 */
private class EvalResult(val value: String?)

internal class YearReviewWebPage(
    private val pageName: String,
    private val webView: WebView,
    private val baseUrl: String,
    private val onMessage: (BridgeMessage) -> Unit,
    private val onRenderProcessGone: () -> Unit
) : YearReviewPage {
    /**
     * Set by destroy or release and never cleared, so a page is single-use after either one.
     */
    private var released = false
    /**
     * Replaced on each load, and completed by onPageFinished, by the next loadHtml or by
     * cancelPending; extra completions are no-ops.
     */
    private var pageLoaded = CompletableDeferred<Unit>()
    private val pendingEvaluations = mutableSetOf<CancellableContinuation<EvalResult>>()
    /**
     * Pre-incremented before each request, so ids start at 1, and onComplete logs the id it
     * receives.
     */
    private var visualStateCounter = 0L
    private val pendingVisualStates = mutableSetOf<CancellableContinuation<Unit>>()
    private val log get() = Logger.tag("YearReview/$pageName")

    init { setupWebView() }

    // region Calls to the page

    override suspend fun loadHtml(html: String) {
        if (released) {
            log.warn("Load skipped: page released")
            return
        }
        log.debug("Load html (${html.length} chars), baseUrl=$baseUrl")
        // A fresh deferred is needed so that an earlier page's completion cannot satisfy this
        // wait.
        // An earlier load still waiting is superseded; let its caller return.
        pageLoaded.complete(Unit)
        pageLoaded = CompletableDeferred()
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", Charsets.UTF_8.name(), null)
        // Returns on onPageFinished, when a later load supersedes this one, or when the page is
        // released.
        pageLoaded.await()
    }

    override suspend fun goTo(slide: String): Boolean {
        // quote turns the slide into a JS string literal with quotes and escapes, so a"b becomes
        // "a\"b".
        val script = "window.goTo(${JSONObject.quote(slide)})"
        val result = evaluate(script)
        // evaluateJavascript reports the JSON form of the result, so only a boolean true gives
        // "true"; a JS string "true" comes back as "\"true\"" and, like false, a timeout or
        // release, yields false.
        return result == "true"
    }

    override suspend fun getSlidePosition(): SlidePosition? {
        // A plain object comes back as text such as {"slide":"intro","index":0,"total":5}, which
        // is parsed here.
        val json = evaluate("window.getSlidePosition()") ?: return null
        return try {
            // A JS null parses to JSONObject.NULL and a returned string parses to a String;
            // neither casts to JSONObject, so both log a warning and return null.
            val obj = JSONTokener(json).nextValue() as? JSONObject ?: run {
                log.warn("Invalid getSlidePosition result: $json")
                return null
            }
            // getString and getInt throw JSONException when a key is missing or mistyped, which
            // the catch below turns into null.
            SlidePosition(
                slide = obj.getString("slide"),
                index = obj.getInt("index"),
                total = obj.getInt("total")
            )
        } catch (e: JSONException) {
            log.error(e, "Invalid getSlidePosition result: $json")
            null
        }
    }

    override suspend fun setVip(isVip: Boolean): Boolean {
        val script = "window.setVip($isVip)"
        return evaluate(script) == "true"
    }

    /**
     * Fire-and-forget: it has no timeout and is not tracked in pendingEvaluations, and the result
     * is only logged.
     */
    fun setCaptureMode(enabled: Boolean) {
        if (released) return
        val script = "window.setCaptureMode($enabled)"
        log.debug("-> $script")
        webView.evaluateJavascript(script) { value ->
            log.debug("<- $script = $value")
        }
    }

    // endregion

    // region WebView lifecycle

    /**
     * 同步 WebView 的生命周期；页面释放后不再调用
    */
    fun onPause() {
        if (released) return
        webView.onPause()
    }

    fun onResume() {
        if (released) return
        webView.onResume()
    }

    fun destroy() {
        if (released) return
        released = true
        webView.removeJavascriptInterface("YearReview")
        webView.stopLoading()
        webView.destroy()
        // Runs after destroy because the WebView will no longer deliver the callbacks those
        // waiters depend on.
        cancelPending()
    }

    /**
     * 等待下一次视觉状态就绪后绘制 WebView，返回 bitmap；页面已释放或尺寸为 0 时返回 null
    */
    suspend fun snapshot(): Bitmap? {
        // Awaited before the checks, so a release during the wait yields null instead of drawing a
        // destroyed view; a zero dimension would make createBitmap throw.
        awaitVisualState()
        if (released || webView.width == 0 || webView.height == 0) {
            log.warn("Snapshot skipped: released=$released, size=${webView.width}x${webView.height}")
            return null
        }
        log.debug("Snapshot ${webView.width}x${webView.height}")
        // ARGB_8888 takes 4 bytes per pixel, for example 1080x2340 is about 10.1 MB.
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        webView.draw(Canvas(bitmap))
        return bitmap
    }

    private suspend fun awaitVisualState() {
        if (released) return
        val requestId = ++visualStateCounter
        log.debug("Await visual state #$requestId")
        suspendCancellableCoroutine<Unit> { continuation ->
            pendingVisualStates += continuation
            // Removal is posted to the WebView's thread because cancellation handlers may run on
            // whichever thread cancels.
            continuation.invokeOnCancellation { webView.post { pendingVisualStates.remove(continuation) } }
            webView.postVisualStateCallback(requestId, object : WebView.VisualStateCallback() {
                override fun onComplete(id: Long) {
                    log.debug("Visual state #$id ready")
                    pendingVisualStates.remove(continuation)
                    // The guard matters because cancelPending or a cancellation may have finished
                    // the continuation already, and resuming it twice throws.
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // This is a static, process-wide switch, so it affects every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(false)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) { log.debug("Page started: $url") }
            override fun onPageFinished(view: WebView, url: String?) { log.debug("Page finished: $url"); pageLoaded.complete(Unit) }
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) { log.error("Load error ${error.errorCode} ${error.description}: ${request.url}") }
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) { log.error("HTTP error ${errorResponse.statusCode} ${errorResponse.reasonPhrase}: ${request.url}") }
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                log.error("Render process gone: didCrash=${detail.didCrash()}, priority=${detail.rendererPriorityAtExit()}")
                // Returning true tells the WebView the loss was handled, which requires this
                // WebView to be destroyed and not reused; release does that.
                release()
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                val text = "JS console: ${message.message()} (${message.sourceId()}:${message.lineNumber()})"
                when (message.messageLevel()) {
                    ConsoleMessage.MessageLevel.ERROR -> log.error(text)
                    ConsoleMessage.MessageLevel.WARNING -> log.warn(text)
                    else -> log.debug(text)
                }
                return true
            }
        }
        // The page reaches MessageBridge as window.YearReview.
        webView.addJavascriptInterface(MessageBridge(), "YearReview")
    }

    /**
     * Unlike destroy, it also detaches the view from its parent and notifies onRenderProcessGone,
     * and it does not call stopLoading.
     */
    private fun release() {
        if (released) return
        released = true
        webView.removeJavascriptInterface("YearReview")
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        cancelPending()
        onRenderProcessGone()
    }

    // 页面销毁后，挂起的协程永远不会被唤醒；用空结果恢复正在 awaitVisualState / loadHtml / evaluate 中等待的协程
    private fun cancelPending() {
        pageLoaded.complete(Unit)
        // Each set is copied and cleared before resuming, so work triggered by a resume cannot
        // change the set being iterated.
        pendingEvaluations.toList().also { pendingEvaluations.clear() }.forEach { continuation ->
            if (continuation.isActive) continuation.resume(EvalResult(null))
        }
        pendingVisualStates.toList().also { pendingVisualStates.clear() }.forEach { continuation ->
            if (continuation.isActive) continuation.resume(Unit)
        }
    }

    private suspend fun evaluate(script: String): String? {
        if (released) {
            log.warn("-> $script skipped: page released")
            return null
        }
        log.debug("-> $script")
        // After 2000 ms the inner coroutine is cancelled, which runs the invokeOnCancellation
        // removal.
        val result = withTimeoutOrNull(2_000) {
            suspendCancellableCoroutine<EvalResult> { continuation ->
                pendingEvaluations += continuation
                continuation.invokeOnCancellation { webView.post { pendingEvaluations.remove(continuation) } }
                webView.evaluateJavascript(script) { value ->
                    log.debug("<- $script = $value")
                    pendingEvaluations.remove(continuation)
                    if (continuation.isActive) continuation.resume(EvalResult(value))
                }
            }
        }
        if (result == null) {
            log.warn("-> $script timeout")
        }
        return result?.value
    }

    private inner class MessageBridge {
        @JavascriptInterface
        fun postMessage(json: String?) {
            log.debug("<- postMessage: $json")
            // A null json or a failed parse drops the message silently.
            val message = BridgeMessage.parse(json ?: return) ?: return
            // JavascriptInterface methods are called off the main thread, so delivery is posted,
            // and released is checked again there because the page may have been released in
            // between.
            webView.post {
                if (released) {
                    log.warn("Message $message skipped: page released")
                    return@post
                }
                onMessage(message)
            }
        }
    }

    // endregion
}
