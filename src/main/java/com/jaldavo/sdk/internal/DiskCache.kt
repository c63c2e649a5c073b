package com.jaldavo.sdk.internal

import android.graphics.Bitmap

/**
 * Draws one slide of the year-review page off screen; null when the capture fails.
 */
interface DiskCache {
    suspend fun capture(html: String, isVip: Boolean, slide: String): Bitmap?
}
