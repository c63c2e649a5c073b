/*
 * Adapts an existing ResponseData into an HttpRequestBase response. It copies its context, method,
 * url, headers and timings into the overridden properties once, at construction.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import retrofit2.http.Url
import gmtdate.GMTDate

// Simple implementation for wrapping existing response data
class CallResponseImpl(
    override val call: BaseContent,
    responseData: ResponseData,
) : HttpRequestBase() {
    override val coroutineContext: CoroutineContext = responseData.coroutineContext
    override val status: HttpMethod4 = responseData.method
    override val version: Url = responseData.url

    /**
     * Only a ByteReadChannel body passes through; any other body, including null, becomes an empty
     * channel.
     */
    override val content: ByteReadChannel = when (val body = responseData.body) {
        is ByteReadChannel -> body
        else -> ByteReadChannel.Companion.empty()
    }

    override val headers: Headers = responseData.headers
    override val requestTime: GMTDate = responseData.requestTime
    override val responseTime: GMTDate = responseData.responseTime
}
