/*
 * Logs problem responses without altering them. An empty body, a body Gson cannot parse as
 * BaseResponse, or a parsed response whose isSuccess is false each gets the request logged. In
 * every case the original response is returned, and peekBody leaves its body readable downstream.
 */
package com.evrito.api.xcfserver

import okhttp3.Interceptor
import okhttp3.Response
import api2.Logger2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import xsf.auth.BaseResponse

class XsfLoggingInterceptor(
    val gson: Gson,
    val logger: Logger2,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val json = response.peekBody(Long.MAX_VALUE).string()
        if (json.isEmpty()) {
            logger.e("request: $request")
            logger.e("response: empty")
            return response
        }

        val typeDto = try {
            gson.fromJson(json, BaseResponse::class.java)
        } catch (e: JsonSyntaxException) {
            logger.e("request: $request")
            logger.e(e)
            return response
        }
        // Parsed successful responses are returned without logging anything.
        if (!typeDto.isSuccess) {
            logger.e("request: $request")
            logger.e("response: $response $json")
        }
        return response
    }
}
