/*
 * Wraps an existing HttpRequestData so that it reports the given CachedResponse as its call.
 * Attributes, coroutine context, headers, method and url are read from origin on every access.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import retrofit2.http.Url

class CallRequestWrapper(override val call: CachedResponse, private val origin: HttpRequestData) :
    HttpRequestData {
    override val attributes: InstanceStore
        get() = origin.attributes
    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext
    override val headers: Headers
        get() = origin.headers
    override val method: HttpMethod
        get() = origin.method
    override val url: Url
        get() = origin.url
}
