/*
 * Captures a view's on-screen pixels into a new Bitmap using PixelCopy and reports the outcome
 * through a ScreenshotListener. capture checks the API level and window, sizes the bitmap from the
 * view's rectangle, then issues an asynchronous copy whose result arrives on the supplied handler
 * via PixelCopyListener. Every early exit and thrown error is turned into onFailure.
 */
package screenshot

import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import io.bidmachine.util.O_2

object ScreenshotHelper {

    fun capture(view: View, handler: Handler, config: Bitmap.Config, screenshotListener: ScreenshotListener) {
        // PixelCopy for windows is only available from API 26
        if (Build.VERSION.SDK_INT < 26) {
            screenshotListener.onFailure()
            return
        }

        val window = O_2.findWindow(view)
        // Without a window there is no surface to copy from, so the request ends here with a
        // failure.
        if (window == null) {
            screenshotListener.onFailure()
            return
        }

        val rect = O_2.getLocationInWindow(view)
        val bitmap: Bitmap

        // createBitmap rejects a zero width or height (for example a view not yet laid out) and
        // can run out of memory; catching Throwable turns both into onFailure.
        try {
            bitmap = Bitmap.createBitmap(rect.width(), rect.height(), config)
        } catch (e: Throwable) {
            screenshotListener.onFailure()
            return
        }

        val listener = PixelCopyListener(screenshotListener, bitmap)

        try {
            PixelCopy.request(window, rect, bitmap, listener, handler)
        } catch (e: Throwable) {
            screenshotListener.onFailure()
        }
    }

    private class PixelCopyListener(
        private val listener: ScreenshotListener,
        private val bitmap: Bitmap
    ) : PixelCopy.OnPixelCopyFinishedListener {
        /**
         * Runs on the handler's thread; the bitmap is handed to onSuccess only when PixelCopy
         * reports SUCCESS, otherwise it is dropped and onFailure is called.
         */
        override fun onPixelCopyFinished(result: Int) {
            if (result == PixelCopy.SUCCESS) {
                listener.onSuccess(bitmap)
            } else {
                listener.onFailure()
            }
        }
    }
}
