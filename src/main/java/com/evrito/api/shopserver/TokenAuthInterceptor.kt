/*
 * Adds a token query parameter to every request and retries once if the server reports an auth
 * failure. obtainToken returns the stored token; if there is none, it runs the synchronous login
 * under LoginInterceptor.loginLock and reads the stored token again. intercept sends the request
 * with the token. Once a Gson has been set, it parses the body as BaseResponse. If
 * error.authFailed is true, it clears the session, closes the first response and sends the request
 * again with a newly obtained token.
 */
package com.evrito.api.shopserver

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Request
import okhttp3.Response

import api.response.LoginResponse

import app.api.AuthSession
import app.api.dto.BaseResponse
import app.auth.token.LoginInterceptor

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException

/**
 * Implement auto auth and auth error handling
 *
 */
class TokenAuthInterceptor(
    private val tokenStorage: AuthSession,
    private val loginRequestSync: () -> LoginResponse?,
) : Interceptor {
    /**
     * Stays null until setGson is called, and while null, intercept returns the first response
     * without checking it.
     */
    private var gson: Gson? = null

    private fun obtainToken(): String? {
        val token = tokenStorage.token
        if (!token.isNullOrEmpty()) return token
        // Waiting threads check the token again after getting the lock, so only one login runs.
        // The login result is ignored; only what it saved into the session is read.
        synchronized(LoginInterceptor.loginLock) {
            val newToken = tokenStorage.token
            if (newToken.isNullOrEmpty()) {
                loginRequestSync.invoke()
            }
            return tokenStorage.token
        }
    }

    @Throws(IOException::class)
    private fun retryWithToken(originalRequest: Request, chain: Chain): Response {
        val url = originalRequest.url
        val body = originalRequest.body
        val token = obtainToken()
        // If no token was obtained, OkHttp adds the name with no value.
        val newUrl = url.newBuilder()
            .addQueryParameter("token", token)
            .build()
        val builder = originalRequest.newBuilder().url(newUrl)
        if (body != null) {
            builder.post(body)
        }
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val originalRequest = chain.request()
        var response = retryWithToken(originalRequest, chain)
        val bodyString = response.peekBody(Long.MAX_VALUE).string()
        if (bodyString.isEmpty()) return response
        val gson = gson ?: return response
        val baseResponse: BaseResponse?
        try {
            baseResponse = gson.fromJson(bodyString, BaseResponse::class.java)
        } catch (e: JsonSyntaxException) {
            return response
        }
        val authFailed = baseResponse?.error?.authFailed
        // Retries only once, and the second response is returned whatever it holds. The first
        // response is closed before proceeding again.
        if (authFailed == true) {
            tokenStorage.clear()
            response.close()
            response = retryWithToken(originalRequest, chain)
        }
        return response
    }

    fun setGson(gson: Gson) {
        this.gson = gson
    }

    companion object
}
