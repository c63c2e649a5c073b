/*
 * Wraps an already-decoded Bitmap in a BitmapDrawable built with the request context's resources
 * and reports it as an unsampled, memory-sourced result; the nested Factory makes one fetcher per
 * Bitmap and ignores the image loader.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * A [Fetcher] that converts a [Bitmap] into a [DrawableResult].
 */
internal class BitmapFetcher(
    private val bitmap: Bitmap,
    private val options: RequestOptions
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val drawable = BitmapDrawable(options.context.resources, bitmap)
        return DrawableResult(
            drawable = drawable,
            isSampled = false,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<Bitmap> {

        override fun create(data: Bitmap, options: RequestOptions, imageLoader: ImageLoader): Fetcher {
            return BitmapFetcher(data, options)
        }
    }
}
