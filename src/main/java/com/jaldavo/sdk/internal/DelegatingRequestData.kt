/*
 * Wraps a request, replacing only call. Every other property is read from origin each time it is
 * accessed, so it reflects origin's current values.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

internal class DelegatingRequestData(
    override val call: BaseContent,
    private val origin: HttpRequestData
) : HttpRequestData {
    override val attributes: InstanceStore
        get() = origin.attributes
    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext
    override val headers: Headers
        get() = origin.headers
    override val method: RequestMethod
        get() = origin.method
    override val url: RequestUrl
        get() = origin.url
}
