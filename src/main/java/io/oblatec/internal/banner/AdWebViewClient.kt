/*
 * Extends WebViewClient so an ad page reports one load and one main-frame error per reset to a
 * single AdWebListener. It hands http and https navigations to the listener instead of loading
 * them. Two flags hold this state. setListener or resetState must clear them before each new load,
 * or that load's callbacks are dropped.
 */
package io.oblatec.internal.banner

import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

// Handles content loading by overriding the default web client.
internal class AdWebViewClient : WebViewClient() {

    private var listener: AdWebListener? = null
    /**
     * Stays true after the first finish, so later onPageFinished calls for the same load do not
     * fire onLoaded again.
     */
    private var pageLoaded = false
    /**
     * Blocks further error reports once one main-frame error has been delivered.
     */
    private var errorReported = false

    /**
     * Resets the internal state of the client.
     */
    fun resetState() {
        pageLoaded = false
        errorReported = false
    }

    /**
     * Sets the ad web listener and resets internal state.
     */
    fun setListener(listener: AdWebListener?) {
        this.listener = listener
        pageLoaded = false
        errorReported = false
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request or URL leaves the navigation to the WebView.
        val url = request?.url?.toString() ?: return false

        // Other schemes, such as about:blank, load in place; only web links are diverted.
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            listener?.onAdClicked(url)
            true // Prevent loading in webview
        } else {
            false
        }
    }

    @Synchronized
    override fun onPageFinished(webView: WebView, url: String?) {
        if (!pageLoaded) {
            pageLoaded = true
            listener?.onLoaded()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Failed subresources such as images are ignored, so only a failed main document reaches
        // the listener.
        if (request?.isForMainFrame != true) return

        if (error != null && !errorReported) {
            errorReported = true
            // failingUrl is a fixed marker string, not the URL of the request.
            listener?.onError(
                errorCode = error.errorCode,
                description = error.description?.toString() ?: "Unknown error",
                failingUrl = "modern_api_error"
            )
        }
    }

    // Deprecated callback; errors are not reported through it.
    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
    }
}
