/*
 * Performs one HTTP exchange at the end of the chain: writes the request headers, sends the body
 * when the method allows one, then reads the response headers and attaches the response body. A
 * request with Expect: 100-continue may get its final response before any body is sent, and in
 * that case the body is skipped. A send failure the exchange has recorded is held back so that a
 * response the server already sent can still be read. If reading also fails, the send error is
 * thrown with the read error suppressed.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import java.net.ProtocolException

import okhttp3.internal.http2.ConnectionShutdownException
import com.rentania.utils.Handler

/**
 * Writes the request to the exchange and reads the response from it.
 */
class ExchangeInterceptor(
    private val forWebSocket: Boolean,
) : Presets {

    @Throws(IOException::class)
    override fun intercept(chain: Presets.Handler): Preset {
        val realChain = chain as RealPresetChain
        val exchange = realChain.exchange!!
        val request = realChain.request
        val requestBody = request.body
        val sentRequestMillis = System.currentTimeMillis()

        // Tracks whether responseHeadersEnd still has to be reported, so that it is reported only
        // once per call.
        var invokeStartEvent = true
        var responseBuilder: Preset.Builder? = null
        var sendRequestException: IOException? = null
        try {
            exchange.writeRequestHeaders(request)

            if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
                // Continue" response before transmitting the request body. If we don't get that, return
                // what we did get (such as a 4xx response) without ever transmitting the request body.
                if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                    exchange.flushRequest()
                    responseBuilder = exchange.readResponseHeaders(expectContinue = true)
                    exchange.responseHeadersEnd()
                    invokeStartEvent = false
                }
                if (responseBuilder == null) {
                    if (requestBody.isDuplex()) {
                        // Prepare a duplex body so that the application can send a request body later.
                        exchange.flushRequest()
                        requestBody.writeTo(exchange.createRequestBody(request, true).bufferSink())
                    } else {
                        // Write the request body if the "Expect: 100-continue" expectation was met.
                        val bufferedRequestBody = exchange.createRequestBody(request, false).bufferSink()
                        requestBody.writeTo(bufferedRequestBody)
                        bufferedRequestBody.close()
                    }
                } else {
                    // The expectation failed and the body was never sent, so a non-multiplexed
                    // connection is excluded from further exchanges.
                    exchange.noRequestBody()
                    if (!exchange.connection.isMultiplexed) {
                        exchange.noNewExchanges()
                    }
                }
            } else {
                exchange.noRequestBody()
            }

            // Duplex bodies keep the request open for the application to finish writing, so only
            // other requests are completed here.
            if (requestBody == null || !requestBody.isDuplex()) {
                exchange.completeRequest()
            }
        } catch (e: IOException) {
            // A shut-down connection is rethrown at once, without trying to read a response.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!exchange.hasFailure) {
                throw e // Don't attempt to read the response; we failed to send the request.
            }
            sendRequestException = e
        }

        try {
            if (responseBuilder == null) {
                // Reached when the 100-continue path did not already supply the final headers.
                responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersEnd()
                    invokeStartEvent = false
                }
            }

            var response = responseBuilder
                .request(request)
                .protocol(exchange.connection.protocol)
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()

            var code = response.code
            // Codes 100 and 102–199 are interim, so their headers are discarded and the next set
            // is read; 101 stays final so the WebSocket upgrade below can see it.
            while (isInterimResponse(code, exchange)) {
                responseBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersEnd()
                }
                response = responseBuilder
                    .request(request)
                    .protocol(exchange.connection.protocol)
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build()
                code = response.code
            }

            exchange.onResponse(response)

            // Only a WebSocket call turns 101 into an upgraded response; any other response gets
            // the streamed body and a supplier for its trailers.
            response = if (forWebSocket && code == 101) {
                ResponseUpgrader.upgrade(response)
            } else {
                val responseBody = exchange.openResponseBody(response)
                response.newBuilder()
                    .body(responseBody)
                    .trailers { exchange.trailers() }
                    .build()
            }

            // A Connection: close header on either the request or the response stops the
            // connection from being reused.
            if ("close".equals(response.request.header("Connection"), ignoreCase = true) ||
                "close".equals(response.header("Connection"), ignoreCase = true)
            ) {
                exchange.noNewExchanges()
            }

            // 204 and 205 must carry no body; a length of zero or less passes, and only a positive
            // declared length is rejected.
            if ((code == 204 || code == 205) && response.body.contentLength() > 0L) {
                throw ProtocolException(
                    "HTTP $code had non-zero Content-Length: ${response.body.contentLength()}"
                )
            }
            return response
        } catch (e: IOException) {
            // The send failure is the primary error because it happened first; the later read
            // failure is attached to it.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }

    // Informational responses other than 101.
    private fun isInterimResponse(code: Int, exchange: Exchange): Boolean = when {
        code == 100 -> true
        code in 102..199 -> true
        else -> false
    }

}
