/*
 * Loads a square Size2 whose sides are both the larger display dimension in pixels. Providers are
 * equal when they hold the same context.
 */
package com.jaldavo.sdk.internal

import android.content.Context

import kotlin.math.max

class ScreenSizeProvider(
    private val context: Context
) : Loader {
    override suspend fun load(): Size2 {
        // Example: a 1080 by 2340 display gives 2340 by 2340, so orientation does not change the
        // result.
        val maxScreenDimension = with(context.resources.displayMetrics) {
            DimensionFactory.fromPixels(max(widthPixels, heightPixels))
        }
        return Size2(maxScreenDimension, maxScreenDimension)
    }

    /**
     * equals and hashCode both use only the context, so they stay consistent with each other.
     */
    override fun equals(other: Any?) = this === other || other is ScreenSizeProvider && context == other.context

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
