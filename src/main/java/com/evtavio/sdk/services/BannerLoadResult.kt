package com.evtavio.sdk.services

import android.graphics.Bitmap

/**
 * Success and Fallback may carry a null bitmap; only Failed carries a message.
 */
sealed class BannerLoadResult {
    /** Bitmap loaded successfully. */
    data class Success(val bitmap: Bitmap?) : BannerLoadResult()

    /** A fallback bitmap to show instead of the loaded one. */
    data class Fallback(val fallbackBitmap: Bitmap?) : BannerLoadResult()

    /** Loading failed with the given error message. */
    data class Failed(val error: String) : BannerLoadResult()
}
