package screenshot

import android.graphics.Bitmap

/**
 * Result of [ScreenshotHelper.capture]: the captured bitmap, or a failure without details.
 */
interface ScreenshotListener {
    fun onSuccess(bitmap: Bitmap)

    fun onFailure()
}
