/*
 * Interceptor that reads a copy of each response body and logs the request as a warning when the
 * body is empty, is not valid JSON for BaseResponse, or parses to an unsuccessful result. The
 * response it got from proceed is returned in every case.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException

class ResponseLoggingInterceptor(
    private val gson: Gson,
    private val logger: Logger15
) : Interceptor2 {

    @Throws(IOException::class)
    override fun intercept(chain: ChainC): Response2 {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.peekBody(Long.MAX_VALUE).string()
        if (body.isEmpty()) {
            logger.logWarning("request: $request")
            logger.logWarning("response: empty")
            return response
        }
        val baseResponse: BaseResponse = try {
            // A JsonSyntaxException returns early, so the success check below runs only on parsed
            // bodies.
            gson.fromJson(body, BaseResponse::class.java)
        } catch (e: JsonSyntaxException) {
            logger.logWarning("request: $request")
            logger.logException(e)
            return response
        }

        if (!baseResponse.isSuccess()) {
            logger.logWarning("request: $request")
            logger.logWarning("response: $response $body")
        }
        return response
    }
}
