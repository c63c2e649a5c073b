/*
 * Implements a cache policy whose read step returns the cached response as it is, and whose write
 * step stores the network response unchanged unless it is a 304 with a cached entry to merge into.
 */
package com.jaldavo.sdk.internal

/**
 * For 304 responses, the cached and network headers are merged.
 */
internal class CacheValidationStrategy : NetworkCache {

    override suspend fun readCache(
        cacheResponse: CacheResponse,
        networkRequest: NetworkRequest2,
        options: ImageOptions,
    ): NetworkCache.ReadResult {
        return NetworkCache.ReadResult(cacheResponse)
    }

    override suspend fun writeCache(
        cacheResponse: CacheResponse?,
        networkRequest: NetworkRequest2,
        networkResponse: CacheResponse,
        options: ImageOptions,
    ): NetworkCache.WriteResult {
        // Without a cached entry there is nothing to merge, so a 304 is stored as received.
        if (networkResponse.code == 304 && cacheResponse != null) {
            val mergedHeaders = HttpHeadersUtil.merge(cacheResponse.headers, networkResponse.headers)
            // Headers come from both responses; the body is cleared because a 304 carries none.
            return NetworkCache.WriteResult(networkResponse.copy(headers = mergedHeaders, body = null))
        }
        return NetworkCache.WriteResult(networkResponse)
    }
}
