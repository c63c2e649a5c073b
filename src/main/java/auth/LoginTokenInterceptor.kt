package auth

import app.api.AuthSession
import api.response.LoginResponse
import app.auth.token.LoginInterceptor
import com.evrito.api.loginserver.LoginDeviceProvider
import com.evrito.api.xcfserver.interceptor.EmptyMarketIdException
import okhttp3.Response
import okhttp3.Interceptor

class LoginTokenInterceptor(
    private val loginServerRepository: LoginDeviceProvider,
    private val tokenStorage: AuthSession,
    private val loginRequestSync: () -> LoginResponse?,
) : Interceptor {

    // Without a market id the request cannot be sent, so a login is forced first.
    override fun intercept(chain: Interceptor.Chain): Response {
        // When a market id is already stored, the token is not checked at all.
        if (loginServerRepository.getMarketIdKey().isEmpty()) {
            val token = ensureToken()
            // The market id is read again because ensureToken may have logged in meanwhile; if it
            // is still empty, the request is not sent.
            if (token.isNullOrEmpty() || loginServerRepository.getMarketIdKey().isEmpty()) {
                throw EmptyMarketIdException()
            }
        }

        val request = chain.request()
        return chain.proceed(request)
    }

    // Checks the token again under the shared login lock so only one thread performs the login.
    private fun ensureToken(): String? {
        val authToken = tokenStorage.token
        if (authToken.isNullOrEmpty()) {
            synchronized(LoginInterceptor.loginLock) {
                // Another thread may have logged in while this one waited for the lock, so the
                // login is skipped then.
                if (tokenStorage.token.isNullOrEmpty()) {
                    loginRequestSync.invoke()
                }
                return tokenStorage.token
            }
        } else {
            return authToken
        }
    }
}
