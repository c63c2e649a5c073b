package com.evrito.api.favouriteserver

import api.response.Response

import okhttp3.Interceptor

import api2.Logger2

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Logs only empty, unparsable or unsuccessful replies; the response itself is always returned as
 * received.
 */
internal class LoggingInterceptor(val gson: Gson, val logger: Logger2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): api.response.Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val responseBody = response.peekBody(Long.MAX_VALUE).string()
        if (responseBody.isEmpty()) {
            logger.e("request: $request")
            logger.e("response: empty")
            return response
        }

        val interfereResponse = try {
            gson.fromJson(responseBody, Response::class.java)
        } catch (e: JsonSyntaxException) {
            logger.e("request: $request")
            logger.e(e)
            return response
        }

        // Replies whose parsed isSuccess is true are not logged.
        if (!interfereResponse.isSuccess) {
            logger.e("request: $request")
            logger.e("response: $response $responseBody")
        }

        return response
    }
}
