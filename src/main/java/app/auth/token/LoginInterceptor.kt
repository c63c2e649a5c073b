/*
 * Reads every response after its request has been sent and reacts to login results and credential
 * errors. The body is copied and parsed as a JSON Response. Successful LOGIN commands pass the
 * device token and key to the TokenListener and store the token. A failed LOGIN request is logged
 * and returned unchanged. An INVALID_CREDENTIALS error on any other request except keep-alive
 * triggers one re-login under the shared loginLock, then a resend with the new token.
 */
package app.auth.token

import api.LoginNetwork
import api2.Logger2
import api2.RequestRewriter
import app.api.AuthSession
import app.api.SecretStorage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.evrito.api.loginserver.LoginCommand
import com.evrito.api.loginserver.MultiLoginResult
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import api.response.ErrorCodes
import api.response.LoginResponse
import api.response.Response
import api.response.ResponseCommand

class LoginInterceptor(
    val gson: Gson,
    val secretStorage: SecretStorage,
    val tokenStorage: AuthSession,
    val logger: Logger2,
    val loginRequestSync: () -> LoginResponse?,
    val callback: TokenListener
) : Interceptor {

    /**
     * One lock object for all instances, also taken by ReauthInterceptor, so only one thread runs
     * loginRequestSync at a time.
     */
    companion object LoginLockProvider {
        val loginLock = Any()
    }

    private fun isKeepAliveRequest(request: HttpRequest): Boolean {
        return RequestRewriter.isCommandRequest(LoginCommand.KEEP_ALIVE, request)
    }

    /**
     * The token is read before locking so that a thread which waited can tell whether another
     * thread already refreshed it. Example: threads A and B both read "t1"; A logs in and the
     * token becomes "t2"; B then sees "t2" != "t1" and skips its login. Returns null when no token
     * exists after the login, and the caller then keeps the original response.
     */
    private fun retryWithNewToken(request: HttpRequest, chain: Interceptor.Chain): HttpResponse? {
        val prevToken: String? = tokenStorage.token
        synchronized(loginLock) {
            if (prevToken == tokenStorage.token) {
                logger.e("НАДО НОВЫЙ ТОКЕН thread=" + Thread.currentThread().id)
                loginRequestSync()
            }
        }
        return tokenStorage.token?.let { token ->
            val reqWithToken = RequestRewriter.copyRequestWithNewToken(request, token, secretStorage.secretKeyVal)
            return chain.proceed(reqWithToken)
        }
    }

    private fun handleLoginCommands(loginCommands: List<ResponseCommand<*>>) {
        // Only successful commands count toward the network list; codes that fromCode maps to null
        // are dropped.
        val loginResults: List<LoginResponse> = loginCommands
            .filter { it.isSuccess }
            .map { loginCommand -> loginCommand.body as LoginResponse }

        val networks: List<LoginNetwork> = loginResults.mapNotNull { LoginNetwork.fromCode(it.network) }

        // Every command's body is cast to LoginResponse, failed ones included. Only a successful
        // DEVICE login delivers a token.
        loginCommands.forEach { command ->
            val loginResult: LoginResponse = command.body as LoginResponse
            if (loginResult.network == LoginNetwork.DEVICE.code && command.isSuccess) {
                // A successful device login must carry a token and a key, or the !! assertions
                // throw.
                val token: String = loginResult.token!!
                logger.d("ПОЛУЧЕН НОВЫЙ ТОКЕН")
                callback.onNewToken(
                    token, loginResult.key!!,
                    MultiLoginResult(
                        loginResult.puzzlesMarketId,
                        loginResult.xid,
                        loginResult.registrationTime,
                        networks
                    )
                )
                // The listener runs before the token is stored, so if onNewToken throws, the token
                // is not saved.
                tokenStorage.token = token
            }
        }
        // Set after the loop whether or not a device token arrived; false when no successful login
        // reported the Facebook network.
        tokenStorage.isFbSession = networks.contains(LoginNetwork.FACEBOOK)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request: HttpRequest = chain.request()

        val responseRaw: HttpResponse = chain.proceed(request)
        // peekBody buffers a copy of the whole body without consuming it, so responseRaw can still
        // be handed back to the caller intact.
        val rawResponse: String = responseRaw.peekBody(Long.MAX_VALUE).string()

        // Empty and non-JSON bodies pass through untouched.
        if (rawResponse.isNullOrEmpty()) return responseRaw

        val response = try {
            gson.fromJson(rawResponse, Response::class.java)
        } catch (e: JsonSyntaxException) {
            return responseRaw
        }

        if (response.isSuccess) {
            val loginCommands: List<ResponseCommand<*>> = response.returns
                .filter { it.command == LoginCommand.LOGIN }
            // A successful response without LOGIN commands falls through to the final return
            // unchanged.
            if (loginCommands.isNotEmpty()) {
                handleLoginCommands(loginCommands)
                return responseRaw
            }
        } else if (RequestRewriter.isCommandRequest(LoginCommand.LOGIN, request)) {
            // ошибка при логине
            logger.e("ОШИБКА ПРИ ПОЛУЧЕНИИ ТОКЕНА: $rawResponse")
            return responseRaw
        } else if (response.errorReason?.code == ErrorCodes.INVALID_CREDENTIALS) {
            if (!isKeepAliveRequest(request)) {
                val retryLogin = retryWithNewToken(request, chain)
                retryLogin?.let {
                    // The first response is closed only when a retry response replaces it;
                    // otherwise it is returned as is.
                    responseRaw.close()
                    return retryLogin
                }
            }
        }
        return responseRaw
    }
}
