/*
 * Sends requests to a target URL that the server announced earlier, and follows a newly announced
 * one. Each response body is peeked. When it parses as a Response with status "redirect", it is
 * parsed again as RedirectResponse. Its location is then stored, passed to newUrlCallback, and the
 * same request is re-sent there.
 */
package com.evrito.api.favouriteserver

import api.response.Response
import app.response.RedirectResponse

import okhttp3.Interceptor
import okhttp3.Request

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

internal class RedirectInterceptor(val gson: Gson, val newUrlCallback: (String) -> Unit) : Interceptor {

    /**
     * Last announced target; once set, every request whose URL differs from it is rebuilt to go
     * here instead.
     */
    var redirectUrl: String? = null

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        var request = chain.request()
        if (redirectUrl != null && redirectUrl != request.url.toString()) {
            request = rebuildRequest(request, redirectUrl!!)
        }

        val response = chain.proceed(request)
        val rawResponse = response.peekBody(Long.MAX_VALUE).string()
        if (rawResponse.isEmpty()) {
            return response
        }

        val decodedResponse = try {
            gson.fromJson(rawResponse, Response::class.java)
        } catch (e: JsonSyntaxException) {
            return response
        }

        if (decodedResponse.status == "redirect") {

            val redirectResponse = gson.fromJson(rawResponse, RedirectResponse::class.java)
            redirectUrl = redirectResponse.location
            newUrlCallback(redirectUrl!!)
            // The first response is closed before retrying so its resources are released. The
            // retried response is returned as is, without checking it for another redirect.
            response.close()

            return chain.proceed(rebuildRequest(request, redirectUrl!!))
        }

        return response
    }

    /**
     * Copies the headers and changes only the URL. When a body exists, it is reattached with POST.
     */
    private fun rebuildRequest(originalRequest: Request, newUrl: String): Request {
        val newRequestBuilder = originalRequest.newBuilder()
            .headers(originalRequest.headers)
            .url(newUrl)
        if (originalRequest.body != null) {
            newRequestBuilder.post(originalRequest.body!!)
        }
        return newRequestBuilder.build()
    }
}
