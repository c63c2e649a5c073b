/*
 * Interceptor that adds the stored token as a "token" query parameter to each request. It retries
 * once when the response JSON reports an auth failure. A missing token is fetched by a synchronous
 * login under a shared lock. Gson must be supplied through setGson; without it, responses are
 * never parsed and no retry happens.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import api.response.LoginResponse

class TokenAuthenticator(
    private val tokenStorage: TextFlagState,
    private val loginRequestSync: () -> LoginResponse?
) : Interceptor {
    private var gson: Gson? = null

    private fun getToken(): String? {
        val token = tokenStorage.text
        if (!token.isNullOrEmpty()) {
            return token
        }

        // Re-checks under the shared lock so concurrent callers trigger only one login. The
        // login's return value is ignored, and the result is whatever tokenStorage holds
        // afterwards, possibly null.
        synchronized(TokenRefreshInterceptor.lock) {
            if (tokenStorage.text.isNullOrEmpty()) {
                loginRequestSync()
            }
            return tokenStorage.text
        }
    }

    @Throws(IOException::class)
    private fun addTokenHeader(originalRequest: HttpRequest, chain: Interceptor.Chain): Response {
        val url = originalRequest.url
        val body = originalRequest.body
        val token = getToken()
        val newUrl = url.newBuilder()
            .addQueryParameter("token", token)
            .build()

        val builder = originalRequest.newBuilder().url(newUrl)
        // A non-null body is reattached with post, so any request with a body is sent as POST.
        if (body != null) {
            builder.post(body)
        }
        return chain.proceed(builder.build())
    }

    fun setGson(gson: Gson) {
        this.gson = gson
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val modifiedResponse = addTokenHeader(originalRequest, chain)

        // peekBody reads a copy, so the returned response stays readable. Empty bodies skip
        // parsing.
        val responseBody = modifiedResponse.peekBody(Long.MAX_VALUE).string()
        if (responseBody.isEmpty()) {
            return modifiedResponse
        }

        val statusResponse = try {
            gson?.fromJson(responseBody, StatusResponse::class.java)
        } catch (_: JsonSyntaxException) {
            return modifiedResponse
        }

        // On auth failure the token is cleared and the first response closed, so the retry forces
        // a fresh login. The retry's response is returned without being checked again.
        return if (statusResponse?.error?.authFailed == true) {
            tokenStorage.clear()
            modifiedResponse.close()
            addTokenHeader(originalRequest, chain)
        } else {
            modifiedResponse
        }
    }

    companion object
}
