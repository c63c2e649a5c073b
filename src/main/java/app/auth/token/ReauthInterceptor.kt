/*
 * Attaches a token to every outgoing request and recovers once from a rejected token. LOGIN
 * requests get an empty token. Any other request uses the stored token, or logs in on demand under
 * LoginInterceptor.loginLock when none is stored. If the response carries error code 10, the
 * session is cleared and the request is resent once with a freshly obtained token.
 * loginRequestSync has to be assigned before the first non-login request reaches intercept.
 */
package app.auth.token

import api2.RequestRewriter
import app.api.AuthSession
import app.api.SecretStorage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.evrito.api.loginserver.LoginCommand
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import api.response.LoginResponse
import api.response.Response

class ReauthInterceptor(
    private val gson: Gson,
    private val secretStorage: SecretStorage,
    private val tokenStorage: AuthSession,
) : Interceptor {
    lateinit var loginRequestSync: () -> LoginResponse?

    private fun getOrRequestToken(): String? {
        // A fast path without the lock, then a second check inside it, so concurrent callers with
        // no token trigger only one login. Returns null if still no token, which callers turn into
        // "".
        return tokenStorage.token?.takeIf { it.isNotEmpty() }
            ?: let {
                synchronized(LoginInterceptor.loginLock) {
                    if (tokenStorage.token.isNullOrEmpty()) {
                        loginRequestSync()
                    }
                    tokenStorage.token
                }
            }
    }

    private fun handleInvalidToken(response: HttpResponse): Boolean {
        val responseRaw: String = response.peekBody(Long.MAX_VALUE).string()

        if (responseRaw.isEmpty()) return false

        try {
            val responseModel: Response = gson.fromJson(responseRaw, Response::class.java)
            // Clearing the session here makes the next getOrRequestToken call see no token and log
            // in again.
            if (responseModel.errorReason?.code == 10) {
                tokenStorage.clear()
                return true
            }
        } catch (e: JsonSyntaxException) {
            return false
        }
        return false
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val req: HttpRequest = chain.request()
        // LOGIN requests are sent with an empty token so that sending a login never recurses into
        // another login.
        val newToken = if (RequestRewriter.isCommandRequest(LoginCommand.LOGIN, req)) "" else getOrRequestToken() ?: ""
        val newReq: HttpRequest = RequestRewriter.copyRequestWithNewToken(req, newToken, secretStorage.secretKeyVal)
        val newResp: HttpResponse = chain.proceed(newReq)
        if (handleInvalidToken(newResp)) {
            newResp.close()
            // The retry is built from the original request and sent only once; its response is
            // returned whatever it contains.
            val retryToken = getOrRequestToken() ?: ""
            val retryReq: HttpRequest = RequestRewriter.copyRequestWithNewToken(req, retryToken, secretStorage.secretKeyVal)
            return chain.proceed(retryReq)
        }
        return newResp
    }
}
