/*
 * Inspects every HTTP response body as an API envelope and reacts to login results and
 * expired-token errors. On success, enabled LOGIN entries update the stored token and flag and
 * notify the listener. On a token-expired error for a request that is neither a login nor a
 * keep-alive, it runs a synchronous login under a lock shared by all instances. It then replays
 * the request signed with the stored token. The token text in tokenStorage is the state these
 * paths share.
 */
package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.evrito.api.loginserver.MultiLoginResult
import app.api.SecretStorage
import com.evrito.api.loginserver.LoginCommand
import api.response.LoginResponse

internal class TokenRefreshInterceptor(
    private val gson: Gson,
    private val secretStorage: SecretStorage,
    private val tokenStorage: TextFlagState,
    private val logger: Logger15,
    private val loginRequestSync: () -> LoginResponse,
    private val callback: LoginListener
) : Interceptor2 {

    companion object {
        /**
         * Held in the companion, so all interceptor instances serialize their login attempts on
         * one monitor.
         */
        val lock = Any()
    }

    private fun isKeepAliveRequest(request: HttpRequest) = RequestTransformer.containsCommand(LoginCommand.KEEP_ALIVE, request)

    private fun retryWithToken(originalRequest: HttpRequest, chain: Interceptor2.Chain): Response? {
        val previousToken = tokenStorage.text
        // Only the first thread that sees the stale token requests a new one; the others reuse it.
        synchronized(lock) {
            if (previousToken == tokenStorage.text) {
                logger.logWarning("НАДО НОВЫЙ ТОКЕН thread=${Thread.currentThread().id}")
                loginRequestSync()
            }
        }
        // If storage still holds no token after the login, null makes intercept return the
        // original expired-token response.
        val token = tokenStorage.text ?: return null
        val signedRequest = RequestTransformer.rebuildSignedRequest(originalRequest, token, secretStorage.secret)
        return chain.proceed(signedRequest)
    }

    private fun handleLoginCommands(loginCommands: List<ConsentPayload<*>>) {
        // Only enabled entries count toward the network list, and network values that LoginNetwork
        // cannot map are dropped by mapNotNull.
        val networkResponses = loginCommands.filter { it.isEnabled }.map { it.data as LoginResponse }
        val networks = networkResponses.mapNotNull { LoginNetwork.fromValue(it.network) }

        for (login in loginCommands) {
            val ld = login.data as LoginResponse
            // Only an enabled DEVICE entry carries the session token, and its token and key must
            // be non-null or the !! throws.
            if (ld.network == LoginNetwork.DEVICE.value && login.isEnabled) {
                val token = ld.token!!
                logger.logInfo("ПОЛУЧЕН НОВЫЙ ТОКЕН")
                callback.onLoginSuccess(token, ld.key!!, MultiLoginResult(ld.puzzlesMarketId, ld.xid, ld.registrationTime, networks))
                tokenStorage.text = token
            }
        }
        // Overwritten on every call, so it is true only when the latest batch has an enabled
        // FACEBOOK entry.
        tokenStorage.flag = networks.contains(LoginNetwork.FACEBOOK)
    }

    override fun intercept(chain: Interceptor2.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        // The whole body is peeked rather than consumed, so the response returned downstream can
        // still be read.
        val json = response.peekBody(Long.MAX_VALUE).string()
        if (json.isEmpty())
            return response

        val dv: ApiResponse<*>
        try {
            // A body that is not valid JSON leaves the response untouched.
            dv = gson.fromJson(json, ApiResponse::class.java)
        } catch (ex: JsonSyntaxException) {
            return response
        }

        if (dv.isSuccess) {
            val loginCommands = dv.data.filter { it.type == LoginCommand.LOGIN }
            if (loginCommands.isNotEmpty()) {
                handleLoginCommands(loginCommands)
                return response
            }
        } else if (RequestTransformer.containsCommand(LoginCommand.LOGIN, originalRequest)) {
            logger.logWarning("ОШИБКА ПРИ ПОЛУЧЕНИИ ТОКЕНА: $json")
            return response
        } else {
            val ce = dv.error
            if (ce != null && ce.errorCode == ErrorCode.TOKEN_EXPIRED.code && !isKeepAliveRequest(originalRequest)) {
                val retried = retryWithToken(originalRequest, chain)
                if (retried != null) {
                    // The original response is closed only when a replay exists. Otherwise it is
                    // returned as is.
                    response.close()
                    return retried
                }
            }
        }
        return response
    }
}
