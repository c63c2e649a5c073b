/*
 * Sends each request to the last redirect location seen and follows a redirect announced in a JSON
 * response body. lastRedirectUrl persists across calls on one instance, so after the first
 * redirect every request whose URL differs is rewritten to that single location, and
 * newUrlCallback hears of each new location.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException
import app.response.RedirectResponse

/**
 * Interceptor that processes API redirects.
 */
internal class RedirectInterceptor(
    private val gson: Gson,
    private val newUrlCallback: (String) -> Unit
) : Interceptor2 {

    private var lastRedirectUrl: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor2.Chain): RL3 {
        var currentRequest = chain.request()

        lastRedirectUrl?.let {
            if (it != currentRequest.getUrl().toString()) {
                currentRequest = currentRequest.withUrl(it)
            }
        }

        val currentResponse = chain.proceed(currentRequest)

        val bodyString = currentResponse.F(Long.MAX_VALUE).string()

        // Empty or unparsable bodies fall through with the original response returned unchanged.
        if (bodyString.isEmpty())
            return currentResponse

        val apiResponse = try {
            gson.fromJson(bodyString, ApiResponse::class.java)
        } catch (e: JsonSyntaxException) {
            return currentResponse
        }

        // Only one hop is followed: the retried response is returned without this check, so a
        // second redirect body reaches the caller as is.
        if (apiResponse.getStatus() == "redirect") {
            val redirectResponse = gson.fromJson(bodyString, RedirectResponse::class.java)
            val newUrl = redirectResponse.getLocation()
            lastRedirectUrl = newUrl
            newUrlCallback(newUrl)
            currentResponse.close()
            return chain.proceed(currentRequest.withUrl(newUrl))
        }

        return currentResponse
    }

    /**
     * Keeps the original headers and, when present, the body, changing only the URL.
     */
    private fun HttpRequest.withUrl(newUrl: String): HttpRequest {
        val builder = newBuilder()
            .setHeaders(getHeaders())
            .setUrlString(newUrl)

        getBody()?.let {
            builder.post(it)
        }

        return builder.build()
    }
}
