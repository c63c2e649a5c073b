/*
 * Renders an ad's companion banner into a container passed in by the caller. It picks one of three
 * sources: HTML markup shown in a WebView, a remote image loaded with Glide (animated when the
 * MIME type is GIF), or a fallback drawable. loadBanner is the entry point. It chooses a branch,
 * and that branch replaces the container's children and reports one BannerLoadResult through the
 * callback. The onAdCompleted check and the isCancelled flag stop the work and the callbacks once
 * the ad is over. The flag is set by cleanup and cleared at the start of each loadBanner. Only the
 * latest WebView is kept, so the next HTML load or cleanup can destroy it.
 */
package com.evtavio.sdk.services

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.evtavio.sdk.data.responses.AdCompanionBanner
import com.evtavio.sdk.managers.ClickthroughManager
import com.evtavio.sdk.managers.UiManager
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.UnknownError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class BannerLoaderService(
    private val context: Context,
    private val errorHandler: ErrorHandler,
    private val clickthroughManager: ClickthroughManager
) {

    /**
     * The only WebView this service holds; each HTML load replaces it, and destroyCurrentWebView
     * tears it down.
     */
    private var currentWebView: WebView? = null
    /**
     * Read by the Glide callbacks, so results that arrive after cleanup are dropped without
     * touching views or calling back.
     */
    private var isCancelled = false  // ✅ Track cleanup state

    /**
     * Full-size image view used for both remote and fallback images; FIT_XY ignores aspect ratio,
     * so the banner fills the container exactly.
     */
    private fun createImageView(): ImageView {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_XY
            isClickable = false // This allows touches to pass through
        }
    }

    /**
     * Builds the WebView for banner markup with script enabled but file, content and DOM storage
     * access turned off; page navigation is handled by UiManager.CustomWebViewClient, which
     * receives the clickthrough manager and the ad unit ID.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun createWebView(adUnitId: String): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            settings.apply {
                javaScriptEnabled = true
                // A wide viewport with overview mode fits the page's layout width to the view; the
                // fixed text zoom and initial scale of 100 keep the layout independent of the
                // user's font size setting.
                useWideViewPort = true
                loadWithOverviewMode = true
                textZoom = 100
                allowContentAccess = false
                allowFileAccess = false
                domStorageEnabled = false
            }

            setInitialScale(100)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            webViewClient = UiManager.CustomWebViewClient(clickthroughManager, context, adUnitId)

            setOnTouchListener { view, event ->
                // Consume only ACTION_MOVE events so the page does not scroll
                when (event?.action) {
                    MotionEvent.ACTION_MOVE -> {
                        true // Return true to consume the event
                    }
                    else -> false // Let all other events through
                }
            }
        }
    }

    /**
     * Stops loading, blanks the page, detaches the WebView from its parent and then destroys it,
     * so a destroyed view never stays in the hierarchy; with no WebView held it only clears the
     * field.
     */
    private fun destroyCurrentWebView() {
        currentWebView?.let { webView ->
            webView.stopLoading()
            webView.loadUrl("about:blank")
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        currentWebView = null
    }

    /**
     * Null or any other value gives false; case is ignored, so "IMAGE/GIF" matches, but a value
     * with parameters such as "image/gif; x=1" does not.
     */
    private fun isGifMimeType(mimeType: String?): Boolean {
        return mimeType?.equals("image/gif", ignoreCase = true) == true
    }

    /**
     * Used when no companion banner exists: swaps the container's content for a new image view
     * showing the fallback; a null container still produces a callback, but nothing is shown.
     */
    private fun loadFallBackBannerImmediately(
        container: ViewGroup?,
        fallbackDrawable: Drawable?,
        onAdCompleted: () -> Boolean,
        callback: (BannerLoadResult) -> Unit
    ) {

        if (onAdCompleted()) return

        val imageView = createImageView()

        container?.apply {
            removeAllViews()
            addView(imageView)
            visibility = View.VISIBLE
        }

        loadFallbackBanner(imageView, fallbackDrawable, callback)
    }

    /**
     * Shows the fallback drawable and reports Fallback with its bitmap; a null drawable clears the
     * image view and reports Fallback(null).
     */
    @Suppress("CheckResult")
    private fun loadFallbackBanner(
        imageView: ImageView,
        fallbackDrawable: Drawable?,
        callback: (BannerLoadResult) -> Unit
    ) {
        imageView.setImageDrawable(fallbackDrawable)
        imageView.visibility = View.VISIBLE
        fallbackDrawable?.let {
            val fallbackBitmap = drawableToBitmap(fallbackDrawable)
            callback(BannerLoadResult.Fallback(fallbackBitmap))
        } ?: run {
            callback(BannerLoadResult.Fallback(null))
        }
    }

    /**
     * Loads into a custom Glide target instead of directly into the view, so each result is
     * checked against cancellation and ad completion before it is shown. hasFailedOnce is local to
     * this call and makes the first failure final: a ready result that arrives after it is
     * ignored.
     */
    private fun loadGifImage(
        imageUrl: String?,
        imageView: ImageView?,
        fallbackDrawable: Drawable?,
        onAdCompleted: () -> Boolean,
        callback: (BannerLoadResult) -> Unit
    ) {
        var hasFailedOnce = false

        Glide.with(context)
            .asGif()
            .load(imageUrl)
            .into(object : CustomTarget<GifDrawable>() {
                override fun onResourceReady(resource: GifDrawable,
                                             transition: Transition<in GifDrawable>?
                ) {
                    // ✅ Check cancellation before processing
                    if (isCancelled || onAdCompleted()) return

                    if (!hasFailedOnce) {
                        imageView?.apply {
                            setImageDrawable(resource)
                            visibility = View.VISIBLE
                            // GifDrawable does not animate until it is started.
                            resource.start()
                        }
                        // The Success bitmap is built from the fallback drawable, not from the
                        // GIF, and is null when there is no fallback.
                        val bitmap = fallbackDrawable?.let { drawableToBitmap(it) }
                        callback(BannerLoadResult.Success(bitmap))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // ✅ Show the placeholder once the load is cleared
                    imageView?.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // ✅ Only handle failure if not cancelled and not completed
                    if (isCancelled || onAdCompleted()) return

                    if (!hasFailedOnce) {
                        hasFailedOnce = true

                        // ✅ Clear current load before loading fallback
                        imageView?.let {
                            Glide.with(context).clear(it)
                        }

                        // Without an image view the fallback is only reported, not shown.
                        imageView?.let {
                            loadFallbackBanner(it, fallbackDrawable, callback)
                        } ?: run {
                            val fallbackBitmap = fallbackDrawable?.let { drawableToBitmap(it) }
                            callback(BannerLoadResult.Fallback(fallbackBitmap))
                        }
                        errorHandler.recordError(UnknownError(
                            600,
                            "Failed to load gif image"
                        ))
                    }
                }
            })
    }

    /**
     * Replaces any earlier WebView with a new one holding the markup, loaded with a null base URL.
     * Success(null) is reported as soon as the load starts, not when the page finishes, and HTML
     * banners produce no bitmap.
     */
    private fun loadHtmlBanner(
        htmlString: String?,
        container: ViewGroup?,
        adUnitId: String,
        onAdCompleted: () -> Boolean,
        callback: (BannerLoadResult) -> Unit
    ) {
        if (onAdCompleted()) return

        destroyCurrentWebView()
        val webView = createWebView(adUnitId)
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null)
        // Stored so that the next HTML load or cleanup can destroy it.
        currentWebView = webView

        container?.apply {
            removeAllViews()
            addView(webView)
            visibility = View.VISIBLE
        }

        callback(BannerLoadResult.Success(null))
    }

    /**
     * Installs a fresh image view before the download starts, so the previous banner is removed
     * even if the load later fails; the MIME type then selects the GIF path or the static path.
     */
    private fun loadImageBanner(
        imageUrl: String?,
        mimeType: String?,
        container: ViewGroup?,
        fallbackDrawable: Drawable?,
        onAdCompleted: () -> Boolean,
        callback: (BannerLoadResult) -> Unit
    ) {
        // ✅ Check if already completed before starting
        if (onAdCompleted()) return

        val imageView = createImageView()

        container?.apply {
            removeAllViews()
            addView(imageView)
            visibility = View.VISIBLE
        }

        if (isGifMimeType(mimeType)) {
            loadGifImage(imageUrl, imageView, fallbackDrawable, onAdCompleted, callback)
        } else {
            loadStaticImage(imageUrl, imageView, fallbackDrawable, onAdCompleted, callback)
        }
    }

    @Suppress("CheckResult")
    private fun loadStaticImage(
        imageUrl: String?,
        imageView: ImageView?,
        fallbackDrawable: Drawable?,
        onAdCompleted: () -> Boolean,
        callback: (BannerLoadResult) -> Unit
    ) {
        // Local to this load: the first failure shows the fallback, and any ready result after
        // that is ignored.
        var hasFailedOnce = false

        Glide.with(context)
            .load(imageUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // ✅ Check cancellation before processing
                    if (isCancelled || onAdCompleted()) return

                    // ✅ Skip if the fallback was already shown
                    if (!hasFailedOnce) {
                        imageView?.apply {
                            setImageDrawable(resource)
                            visibility = View.VISIBLE
                        }
                        // Only a BitmapDrawable yields a bitmap; other drawable types report
                        // Success(null).
                        val bitmap = (resource as? BitmapDrawable)?.bitmap
                        callback(BannerLoadResult.Success(bitmap))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // ✅ Show the placeholder once the load is cleared
                    imageView?.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // ✅ Only handle failure if not cancelled and not completed
                    if (isCancelled || onAdCompleted()) return

                    if (!hasFailedOnce) {
                        hasFailedOnce = true

                        // ✅ Clear current load before loading fallback
                        imageView?.let {
                            Glide.with(context).clear(it)
                        }

                        imageView?.let {
                            loadFallbackBanner(it, fallbackDrawable, callback)
                        } ?: run {
                            val fallbackBitmap = fallbackDrawable?.let { drawableToBitmap(it) }
                            callback(BannerLoadResult.Fallback(fallbackBitmap))
                        }
                        errorHandler.recordError(UnknownError(
                            600,
                            "Failed to load image"
                        ))
                    }
                }
            })
    }

    private fun resetCancellationState() {
        isCancelled = false
    }

    /**
     * Marks pending Glide results to be ignored and destroys the WebView; image views already in
     * the container stay as they are, and the next loadBanner clears the flag again.
     */
    fun cleanup() {
        // ✅ Mark as cancelled to prevent further processing
        isCancelled = true

        // Clean up WebView
        destroyCurrentWebView()
    }

    /**
     * A BitmapDrawable holding a bitmap returns that same bitmap, so the result is shared with the
     * drawable. Any other drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size; a
     * drawable with no intrinsic size, such as a ColorDrawable reporting -1, is drawn into a 1×1
     * bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // Bounds must cover the canvas before drawing, otherwise the drawable draws with whatever
        // bounds it already had.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Branch order matters. A banner with both markup and url loads HTML; one with only a url
     * loads an image; a null banner shows the fallback. A non-null banner with neither gets
     * Failed, and the container is left untouched with no fallback.
     */
    fun loadBanner(
        companionBanner: AdCompanionBanner?,
        adUnitId: String,
        container: ViewGroup?,
        fallbackDrawable: Drawable?,
        onAdCompleted: () -> Boolean,
        callback: (BannerLoadResult) -> Unit
    ) {
        if (onAdCompleted()) {
            return
        }

        // ✅ Reset cancellation state for new load
        resetCancellationState()

        when {
            companionBanner?.markup != null -> {
                loadHtmlBanner(companionBanner.markup, container, adUnitId, onAdCompleted, callback)
            }
            companionBanner?.url != null -> {
                loadImageBanner(companionBanner.url, companionBanner.mimeType, container, fallbackDrawable, onAdCompleted, callback)
            }
            companionBanner == null -> {
                loadFallBackBannerImmediately(container, fallbackDrawable, onAdCompleted, callback)
            }
            else -> {
                callback(BannerLoadResult.Failed("No banner content available"))
            }
        }
    }
}
