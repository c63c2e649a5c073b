/*
 * Logs shop-server calls that fail without changing them. It proceeds with the request, peeks at a
 * copy of the body, and logs the request when the body is empty, is not valid JSON for
 * BaseResponse, or parses to a response whose isSuccess() is false. On every path it returns the
 * original response.
 */
package com.evrito.api.shopserver

import okhttp3.Interceptor
import okhttp3.Response

import app.api.dto.BaseResponse

import api2.Logger2

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException

internal class ResponseLoggingInterceptor(
    val gson: Gson,
    val logger: Logger2,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // Passing Long.MAX_VALUE to peekBody buffers the whole body as a copy, so code further up
        // can still read the response.
        val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
        if (responseBodyString.isEmpty()) {
            logger.e("request: $request")
            logger.e("response: empty")
            return response
        }

        val baseResponse = try {
            gson.fromJson(responseBodyString, BaseResponse::class.java)
        } catch (e: JsonSyntaxException) {
            logger.e("request: $request")
            logger.e(e)
            return response
        }

        val isResponseSuccess = baseResponse.isSuccess()
        if (isResponseSuccess.not()) {
            logger.e("request: $request")
            logger.e("response: $response $responseBodyString")
        }
        return response
    }
}
