/*
 * Copies the pixels a view shows on screen into a new bitmap using PixelCopy. The result goes to a
 * ScreenshotListener. Each failure calls onFailed and returns instead of throwing: an old
 * platform, no window, a bitmap that cannot be allocated, a copy that fails, or an error from the
 * request.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.view.View

object ScreenshotCapture {
    fun captureScreenshot(
        view: View,
        handler: Handler,
        config: Bitmap.Config,
        screenshotListener: ScreenshotListener,
    ) {
        // PixelCopy.request on a Window needs API 26 (O), so older devices fail at once.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            screenshotListener.onFailed()
            return
        }
        val window = ViewTreeObserverHelper.findWindow(view)
        if (window == null) {
            screenshotListener.onFailed()
            return
        }
        val bounds = ViewTreeObserverHelper.getBoundsOnScreen(view)
        val screenshot = try {
            // createBitmap throws for a zero width or height, or when memory runs out, and the
            // catch reports that as a failure.
            Bitmap.createBitmap(bounds.width(), bounds.height(), config)
        } catch (e: Throwable) {
            screenshotListener.onFailed()
            return
        }

        try {
            // The copy finishes asynchronously, and the callback runs on the given handler's
            // thread. On success the listener receives the filled bitmap.
            PixelCopy.request(window, bounds, screenshot, object : PixelCopy.OnPixelCopyFinishedListener {
                override fun onPixelCopyFinished(copyResult: Int) {
                    if (copyResult == PixelCopy.SUCCESS) {
                        screenshotListener.onCaptured(screenshot)
                    } else {
                        screenshotListener.onFailed()
                    }
                }
            }, handler)
        } catch (e: Throwable) {
            screenshotListener.onFailed()
        }
    }
}
