/*
 * Puts a stored session cookie on outgoing requests, sorting each request by the quoted method
 * name in its body. A successful anonymous-authorization response (rc 0) stores its Set-Cookie as
 * the token. Other requests get the cookie. If there is none, or the result code rejects it, the
 * cookie is cleared, one synchronous auth action runs under a lock shared by all instances, and
 * the request is retried once with the new cookie.
 */
package com.jaldavo.sdk.internal

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.evrito.api.xcfserver.exception.DeviceRegistrationException
import com.evrito.api.xcfserver.exception.XsfAuthException

internal class XsfAuthInterceptor(
    private val logger: Logger15,
    private val syncAuthRequestAction: () -> Unit,
    private val cookieProvider: CookieStore
) : Interceptor {

    /**
     * Rebuilds the request as a POST with the same body and the new Cookie header, so the request
     * must have a body.
     */
    private fun Request.replaceCookie(newToken: String): Request {
        val url = url
        val body = body!!
        return newBuilder()
            .post(body)
            .header("Cookie", newToken)
            .url(url.newBuilder().build())
            .build()
    }

    /**
     * header() replaces any existing Cookie header rather than adding a second one.
     */
    private fun Request.addCookie(cookie: String): Request {
        return newBuilder()
            .header("Cookie", cookie)
            .build()
    }

    /**
     * peekBody reads a copy, so the caller can still consume the body. For example, {"rc":0} gives
     * 0, while an empty body, a non-object, a missing or null rc, or malformed JSON gives -1.
     */
    private fun Response.parseResultCode(): Int {
        val json = peekBody(Long.MAX_VALUE).string()
        if (json.isEmpty()) return -1
        try {
            val jsonRoot = JsonParser.parseString(json) as? JsonObject ?: return -1
            return jsonRoot["rc"]?.takeIf { !it.isJsonNull }?.asInt ?: -1
        } catch (_: JsonSyntaxException) {
            return -1
        }
    }

    /**
     * Matches the text only inside double quotes, ignoring case, so a JSON string value
     * "IN.DEVICE_REGISTRATION" matches; a request without a body gives false.
     */
    private fun Request.bodyContains(text: String): Boolean {
        return this.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            val bodyContent = buffer.readUtf8()
            bodyContent.contains("\"$text\"", ignoreCase = true)
        } ?: false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        return when {
            // The auth request is checked first, so it never gets a cookie and never enters the
            // refresh path itself.
            request.bodyContains("in.anonymous_authorization") -> {
                handleAuthResponse(chain)
            }

            // Device registration needs an existing cookie and does not try to fetch one.
            request.bodyContains("in.device_registration") -> {
                val cookie = cookieProvider.get()
                if (cookie != null) {
                    chain.proceed(request.addCookie(cookie))
                } else {
                    throw DeviceRegistrationException()
                }
            }

            else -> {
                val cookie = cookieProvider.get()
                if (cookie != null) {
                    val response = chain.proceed(request.addCookie(cookie))
                    val responseCode = response.parseResultCode()
                    // 401 and 666 mean the token is no longer accepted
                    if (responseCode == 401 || responseCode == 666) {
                        // Clearing the cookie makes proceedWithToken start a new auth, and the
                        // rejected response is closed because it is not returned.
                        cookieProvider.setCookies(null)
                        response.close()
                        requireAuthResponse(request, chain)
                    } else {
                        response
                    }
                } else {
                    requireAuthResponse(request, chain)
                }
            }
        }
    }

    private fun requireAuthResponse(
        originalRequest: Request, chain: Interceptor.Chain,
    ): Response {
        // A null here means the auth action left no cookie behind.
        return proceedWithToken(originalRequest, chain) ?: throw XsfAuthException(RequestPrinter.requestBodyToString(originalRequest))
    }

    private fun proceedWithToken(
        originalRequest: Request, chain: Interceptor.Chain,
    ): Response? {
        // Threads that wait here find the cookie already set by the first thread and skip the auth
        // action.
        synchronized(lock) {
            if (cookieProvider.get() == null) {
                logger.logWarning("НАДО НОВЫЙ ТОКЕН Xsf thread=${Thread.currentThread().id}")
                syncAuthRequestAction()
            }
        }
        // Reads the cookie again outside the lock and retries the original request only once.
        return cookieProvider.get()?.let { token ->
            chain.proceed(originalRequest.replaceCookie(token))
        }
    }

    private fun handleAuthResponse(
        chain: Interceptor.Chain,
    ): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.parseResultCode() == 0) {
            // The header value is stored as it is, even when it is null.
            val newToken = response.headers["Set-Cookie"]
            cookieProvider.setCookies(newToken)
            logger.logInfo("ПОЛУЧЕН НОВЫЙ ТОКЕН Xsf")
        } else {
            logger.logWarning("ОШИБКА ПРИ ПОЛУЧЕНИИ ТОКЕНА Xsf: ${response.peekBody(Long.MAX_VALUE).string()}")
        }

        // The response is returned whatever the result code, so the caller sees any failure body.
        return response
    }

    companion object {
        private val lock = Any()
    }
}
