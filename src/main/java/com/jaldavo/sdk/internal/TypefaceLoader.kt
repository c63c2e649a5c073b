/*
 * Caches typeface load results in a 16-entry LRU guarded by one lock. loadTypeface returns a
 * cacheable hit directly. Otherwise it runs the resolver outside the lock and hands it a callback,
 * so a later asynchronous result can update the cache. Non-cacheable results are removed or never
 * stored.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.State

class TypefaceLoader {
    private val lock = EmptyPlaceholder()

    private val cache = BaseLruCache<TypefaceRequestKey, TypefaceLoadResult>(16)

    fun loadTypeface(
        typefaceRequest: TypefaceRequestKey,
        resolveTypeface: (((TypefaceLoadResult) -> Unit) -> TypefaceLoadResult)
    ): State<Any> {
        synchronized(lock) {
            val existing = cache.get(typefaceRequest)
            if (existing != null) {
                // A non-cacheable hit is evicted, so the resolver runs again for this request.
                if (existing.isCacheable) return existing
                cache.remove(typefaceRequest)
            }
        }

        val result: TypefaceLoadResult
        try {
            // The resolver runs unlocked, so concurrent callers with the same key may each resolve
            // it.
            result = resolveTypeface(
                fun(typeface) = updateCache(
                    typefaceRequest,
                    typeface
                )
            )
        } catch (e: Exception) {
            throw IllegalStateException("Could not load font", e)
        }

        synchronized(lock) {
            // The entry is kept if the callback already stored one for this key while the resolver
            // ran.
            if (cache[typefaceRequest] == null && result.isCacheable) {
                cache.put(typefaceRequest, result)
            }
        }
        return result
    }

    // Called when an asynchronously resolved typeface becomes available
    private fun updateCache(request: TypefaceRequestKey, typeface: TypefaceLoadResult) {
        synchronized(lock) {
            if (typeface.isCacheable) {
                cache.put(request, typeface)
            } else {
                cache.remove(request)
            }
        }
    }
}
