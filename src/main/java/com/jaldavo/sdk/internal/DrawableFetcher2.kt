/*
 * Fetcher that turns an in-memory Drawable into a DrawableResult marked as coming from memory.
 * Vector drawables are rasterised to a bitmap using the options' config, size, scale and
 * precision, then wrapped in a BitmapDrawable. Other drawables pass through unchanged. The nested
 * Factory builds one fetcher per drawable.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableFetcher2(
    private val data: Drawable,
    private val options: ImageOptions
) : Fetcher2 {
    override suspend fun fetch(): FetchOutcome {
        val isVector = data.isVectorDrawable()
        val resultDrawable = when {
            isVector -> {
                val bitmap = DrawableBitmapConverter.toBitmap(
                    data,
                    options.getBitmapConfig(),
                    options.size,
                    options.scale,
                    options.precision == SizePrecision.INEXACT
                )
                BitmapDrawable(options.context.resources, bitmap)
            }
            else -> data
        }
        val spriteFrame = resultDrawable.toSpriteFrame()
        return DrawableResult(
            spriteFrame,
            isVector,
            DataSource5.MEMORY
        )
    }
    class Factory : Fetcher2.Factory<Drawable> {
        override fun create(data: Drawable, options: ImageOptions, imageLoader: ImageLoader3): Fetcher2 {
            return DrawableFetcher2(data, options)
        }
    }
}
