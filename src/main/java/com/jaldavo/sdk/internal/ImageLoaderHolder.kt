/*
 * Holds one process-wide image loader in an atomic reference, and getImageLoader returns it
 * without locking once it is set. When the reference holds no loader, resolveImageLoader builds
 * one. It first uses a factory found in the reference, then a looked-up factory, then the default
 * factory, and publishes the result with compare-and-set so that concurrent callers all end up
 * with the same loader.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

object ImageLoaderHolder {

    /**
     * Typed Any? so it can carry either a loader or a factory; once it holds a loader, every
     * lookup takes the fast path.
     */
    private val imageLoaderRef = AtomicReference<Any?>(null)

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        val cached = imageLoaderRef.get()
        return when (cached) {
            is ImageLoader -> cached
            else -> {
                resolveImageLoader(context)
            }
        }
    }

    // Retries until the reference holds an image loader; a loader created here is reused across retries.
    private fun resolveImageLoader(context: Context): ImageLoader {
        var candidate: ImageLoader? = null
        while (true) {
            val expected = imageLoaderRef.get()
            val update: ImageLoader
            if (expected is ImageLoader) {
                update = expected
            } else {
                val created = candidate
                    ?: (expected as? ImageLoaderFactory)?.createImageLoader(context)
                    ?: ImageLoaderFactoryLookup.findFactory(context)?.createImageLoader(context)
                    ?: DefaultImageLoaderFactory.getInstance().createImageLoader(context)
                candidate = created
                update = created
            }
            // Fails if another thread changed the reference since it was read; the loop then reads
            // it again and returns that thread's loader if one was stored.
            if (imageLoaderRef.compareAndSet(expected, update)) {
                return update
            }
        }
    }

    interface ImageLoaderFactory {
        fun createImageLoader(context: Context): ImageLoader
    }
}
