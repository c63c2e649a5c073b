/*
 * Defines an asynchronous cache read and write step for network responses, each returning an
 * optional result wrapper. ReadResult and WriteResult use hand-written value equality, hashing and
 * toString. Default supplies a CacheValidationStrategy instance.
 */
package com.jaldavo.sdk.internal

interface NetworkCache {
    class ReadResult(
        response: CacheResponse,
    ) {
        /**
         * Always null, because it is initialised to null and never reassigned, so equality and
         * hashing depend only on response.
         */
        val request: NetworkRequest2? = null
        val response: CacheResponse? = response

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is ReadResult && request == other.request && response == other.response
        }

        override fun hashCode(): Int {
            // Combines both parts with the factor 31 and uses 0 for null, matching equals.
            return (request?.hashCode() ?: 0) * 31 + (response?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "ReadResult(request=$request, response=$response)"
        }
    }

    class WriteResult {
        val response: CacheResponse?

        constructor(response: CacheResponse) {
            this.response = response
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is WriteResult && response == other.response
        }

        override fun hashCode(): Int {
            return response?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "WriteResult(response=$response)"
        }

        /**
         * Used only for Empty, the one instance whose response is null.
         */
        private constructor() {
            response = null
        }

        companion object {

            @JvmField
            val Empty = WriteResult()
        }
    }

    suspend fun readCache(cacheResponse: CacheResponse, networkRequest: NetworkRequest2,options: ImageOptions): ReadResult?

    suspend fun writeCache(
        cacheResponse: CacheResponse?,
        networkRequest: NetworkRequest2,
        networkResponse: CacheResponse,
        options: ImageOptions,
    ): WriteResult?

    companion object {
        // A single shared instance is used wherever the default cache is referenced.
        @JvmField
        val Default: NetworkCache = CacheValidationStrategy()
    }
}
