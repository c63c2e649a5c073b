/*
 * Wraps an existing request so its body can be read again from an in-memory byte array. Method,
 * URL, timestamps and headers are copied from the origin request, and the request is paired with a
 * cached call.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import retrofit2.http.Url
import gmtdate.GMTDate

internal class BufferedHttpRequest(
    override val call: CachedResponse,
    body: ByteArray,
    origin: HttpRequestBase
) : HttpRequestBase() {
    private val job: Job = newJob()
    override val method: HttpMethod4 = origin.method
    override val url: Url = origin.url
    override val requestTime: GMTDate = origin.requestTime
    override val responseTime: GMTDate = origin.responseTime
    override val headers: Headers = origin.headers
    /**
     * The origin context plus this request's own job. Adding a Job replaces any Job already in the
     * origin context, because both use the same key.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext + job

    override val body: ByteReadChannel = ByteContentFactory.fromBytes(body)
}
