/*
 * Declares the steps of one HTTP exchange: writing request headers and body, flushing and
 * finishing the request, then reading the response headers, content length and body. Every I/O
 * step can throw IOException. A carrier Listener supplies the connection and receives completion,
 * failure and cancel callbacks.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import retrofit2.Call

interface Exchange {

    val carrier: Listener

    @Throws(IOException::class)
    fun createRequestBody(request: HttpRequest, contentLength: Long): Sink

    @Throws(IOException::class)
    fun writeRequestHeaders(request: HttpRequest)

    @Throws(IOException::class)
    fun flushRequest()

    @Throws(IOException::class)
    fun finishRequest()

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

    @Throws(IOException::class)
    fun reportedContentLength(response: Response): Long

    @Throws(IOException::class)
    fun openResponseBody(response: Response): StreamSource

    fun isDuplex(): Boolean

    fun cancel()

    /**
     * Gets the exchange's results; onFailure takes the call and a nullable exception.
     */
    interface Listener {
        val connection: Connection
        fun onRequestDone()
        fun onFailure(call: Call, exception: IOException?)
        fun cancel()
    }
}
