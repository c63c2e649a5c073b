/*
 * Defines an in-memory image cache, its key and value types, and a Builder that assembles an
 * implementation. Keys and values compare by content, so equal strings and extras find the same
 * entry. build picks a backing store, wraps it in a size-limited LRU or an unlimited store, and
 * gives both to ImageCacheImpl; because size limiting is on by default, setMaxSizePercent must be
 * called before build.
 */
package com.jaldavo.sdk.internal

import android.content.Context

interface ImageCache {

    fun put(key: CacheKey, value: CacheValue)
    fun get(key: CacheKey): CacheValue?
    fun clear()
    fun trimToSize(maxSize: Long)
    val size: Long

    /**
     * Equality and hash use both the key string and the extras, so the same string with different
     * extras is a separate entry.
     */
    class CacheKey(private val key: String, extras: Map<String, String>) {
        val extras: Map<String, String> = toUnmodifiableMap(extras)

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is CacheKey) return false

            return key == o.key && extras == o.extras
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString(): String =
            "Key(key=$key, extras=$extras)"
    }

    class CacheValue(val image: SpriteFrame, extras: Map<String, Any>) {
        val extras: Map<String, Any> = toUnmodifiableMap(extras)

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is CacheValue) return false

            return image == o.image && extras == o.extras
        }

        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString(): String =
            "Value(image=$image, extras=$extras)"
    }

    class Builder {
        /**
         * Kept as a lambda so that available memory is read when build runs, not when the percent
         * is set.
         */
        private var maxSizeBytesFactory: (() -> Long)? = null
        private var lruEnabled = true
        /**
         * With both flags at their true defaults, build uses MemoryCache2 and takes the
         * size-limited branch.
         */
        private var sizeLimited = true

        /**
         * Set cache size in percents of the available app memory.
         *
         * @param context Context
         * @param percent 0.0 - 1.0
         *
         * @return the Builder instance
         */
        fun setMaxSizePercent(
            context: Context,
            percent: Double = MemoryUtils.getDefaultMaxSizePercent(context)
        ): Builder {
            require(percent in 0.0..1.0) {
                "percent must be in the range [0.0, 1.0]."
            }

            maxSizeBytesFactory = { computeMaxSizeBytes(percent, context) }
            return this
        }

        private fun computeMaxSizeBytes(percent: Double, context: Context): Long {
            // The product is truncated toward zero: 0.25 times 1000003 is 250000.75, which becomes
            // 250000.
            return (percent * MemoryUtils.getMaxMemory(context)).toLong()
        }

        /**
         * Builds the cache.
         *
         * @return A new configured ImageCache instance.
         */
        fun build(): ImageCache {
            val store =
                if (lruEnabled) MemoryCache2()
                else MemoryCache3()

            val imageStore =
                if (sizeLimited) {
                    // Throws IllegalStateException if setMaxSizePercent was never called.
                    val maxSizeBytes = maxSizeBytesFactory?.invoke()
                        ?: error("maxSizeBytesFactory == null")

                    // A limit of zero, as from percent 0.0, falls back to the unlimited store
                    // instead of an LRU that has no room.
                    if (maxSizeBytes > 0) {
                        LruImageCache(maxSizeBytes, store)
                    } else {
                        UnlimitedImageStore(store)
                    }
                } else {
                    UnlimitedImageStore(store)
                }

            return ImageCacheImpl(imageStore, store)
        }
    }
}
