/*
 * Signs each request with the stored token and the secret from SecretStorage, then inspects the
 * result for error code 10. A login request is signed with an empty token, so it never triggers
 * token loading. On error code 10, the stored token is cleared and the request is re-signed with a
 * newly loaded token for exactly one retry.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.api.SecretStorage
import api.response.LoginResponse

internal class TokenAuthInterceptor(
    private val gson: Gson,
    private val secretStorage: SecretStorage,
    private val tokenStorage: TextFlagState
) : lV1 {

    /**
     * This must be assigned before any non-login request finds no stored token. Otherwise Kotlin
     * throws on first access.
     */
    lateinit var loginRequestSync: () -> LoginResponse

    override fun intercept(chain: lV1.a): RL3 {
        val originalRequest = chain.request()
        val isLogin = RequestTransformer.containsCommand(RequestType.LOGIN, originalRequest)

        val currentToken = if (isLogin) "" else getOrLoadToken().orEmpty()
        val authorizedRequest = RequestTransformer.rebuildSignedRequest(
            originalRequest,
            currentToken,
            secretStorage.getSecret()
        )

        val response = chain.a(authorizedRequest)

        if (!isTokenExpired(response)) {
            return response
        }
        // The first result is closed before the single retry, and the result of the retry is
        // returned unchecked.
        response.close()

        val retryToken = getOrLoadToken()
        val retryRequest = RequestTransformer.rebuildSignedRequest(
            originalRequest,
            retryToken.orEmpty(),
            secretStorage.getSecret()
        )

        return chain.a(retryRequest)
    }

    /**
     * A non-empty stored token is returned without locking. Otherwise the lock is taken, the store
     * is checked again, and loginRequestSync runs only if it is still empty. Whatever is then
     * stored is returned, possibly null.
     */
    private fun getOrLoadToken(): String? {
        tokenStorage.getText()?.takeIf { it.isNotEmpty() }?.let { return it }

        synchronized(TokenRefreshInterceptor.lock) {
            val cachedToken = tokenStorage.getText()
            if (cachedToken.isNullOrEmpty()) {
                loginRequestSync()
            }
            return tokenStorage.getText()
        }
    }

    private fun isTokenExpired(response: RL3): Boolean {
        val body = response.F(Long.MAX_VALUE).string()
        // An empty body counts as not expired.
        if (body.isEmpty()) {
            return false
        }

        return try {
            val errorCode = gson.fromJson(body, ApiResponse::class.java)
                .apiError
                ?.errorCode

            // Only error code 10 counts as expired. It also clears the token, so the retry calls
            // getOrLoadToken and loads a new one.
            if (errorCode == 10) {
                tokenStorage.clear()
                true
            } else {
                false
            }
        } catch (_: JsonSyntaxException) {
            false
        }
    }
}
