/*
 * Turns an in-memory Drawable into a fetch result. When the drawable needs bitmap conversion, it
 * is rasterized using the request's config, size, scale and allowInexactSize, then wrapped in a
 * BitmapDrawable. Otherwise the same instance is returned. The result is always tagged with the
 * MEMORY source.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class DrawableFetcher(
    private val data: Drawable,
    private val options: RequestOptions
) : Fetcher {

    override suspend fun decode(): NonInstantiableHolder {
        // This flag both picks the branch and is stored in the result, so the result records
        // whether the drawable was rasterized here.
        val isBitmap = data.requiresBitmapConversion()
        val drawable =
            if (isBitmap) {
                val bitmap = DrawableBitmapConverter.convert(
                    data,
                    options.config,
                    options.size,
                    options.scale,
                    options.allowInexactSize
                )
                // Wrapping with the context's resources lets the BitmapDrawable use that context's
                // display metrics.
                BitmapDrawable(options.context.resources, bitmap)
            } else {
                data
            }
        return DrawableResult(drawable, isBitmap, DataSource4.MEMORY)
    }

    /**
     * Builds a fetcher from the drawable and options alone; imageLoader is not used.
     */
    class Factory : Fetcher.Factory<Drawable> {
        override fun create(data: Drawable, options: RequestOptions, imageLoader: ImageLoader): Fetcher {
            return DrawableFetcher(data, options)
        }
    }
}
