/*
 * OkHttp interceptor that attaches a stored session cookie to each request and renews it when
 * needed. It classifies each request by searching its body. Anonymous authorization requests go
 * out as built, and their Set-Cookie header is stored when the result code is 0. Device
 * registration requests need an already stored cookie. Any other request gets the stored cookie.
 * When no cookie is stored, or the server answers with rc 401 or 666, syncAuthRequestAction runs
 * under a lock shared by all instances and the request is resent with the new cookie.
 */
package com.evrito.api.xcfserver

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import api2.Logger2
import api2.RequestRewriter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.evrito.api.xcfserver.exception.DeviceRegistrationException
import com.evrito.api.xcfserver.exception.XsfAuthException
import okio.Buffer

class XsfAuthInterceptor(
    val logger: Logger2,
    private val syncAuthRequestAction: () -> Unit,
    private val cookieProvider: CookieStorage,
) : Interceptor {

    companion object {
        /**
         * Living in the companion, one lock serializes re-authorization across all interceptor
         * instances. Only the null check and the auth action run under it, not the resent request.
         */
        val loginLock = Any()
    }

    /**
     * Re-sends the request as a POST with its original body, which must be non-null, adding the
     * cookie and rebuilding the URL unchanged.
     */
    private fun rebuildWithCookie(originalRequest: Request, newToken: String): Request {
        val url = originalRequest.url
        val originalBody = originalRequest.body!!
        return originalRequest.newBuilder()
            .post(originalBody)
            .addHeader("Cookie", newToken)
            .url(url.newBuilder().build())
            .build()
    }

    private fun addCookieHeader(request: Request, cookie: String): Request {
        return request.newBuilder()
            .addHeader("Cookie", cookie)
            .build()
    }

    // Reads the "rc" result code from the response body, -1 if it is missing or not JSON
    private fun parseResultCode(response: Response): Int {
        // peekBody copies the body without consuming it, so the same response can still be
        // returned to the caller afterwards.
        val json = response.peekBody(Long.MAX_VALUE).string()
        if (json.isEmpty()) {
            return -1
        }
        return try {
            // A JSON array or primitive also yields -1, as does an absent or JSON-null rc field.
            val root = JsonParser.parseString(json) as? JsonObject ?: return -1
            root.get("rc")?.takeIf { !it.isJsonNull }?.asInt ?: -1
        } catch (_: JsonSyntaxException) {
            -1
        }
    }

    /**
     * Writes the body into a buffer and searches for the quoted name anywhere, ignoring case. For
     * example, a body containing "IN.Device_Registration" matches "in.device_registration". A
     * request with no body returns false.
     */
    private fun bodyContains(request: Request, name: String): Boolean {
        val originalBody = request.body
        if (originalBody != null) {
            val okio = Buffer()
            originalBody.writeTo(okio)
            return okio.readUtf8().contains("\"$name\"", ignoreCase = true)
        }
        return false
    }

    /**
     * Throws XsfAuthException carrying the original request body when no cookie could be obtained.
     */
    private fun proceedAuthorized(originalRequest: Request, chain: Interceptor.Chain): Response {
        val result = proceedWithStoredCookie(originalRequest, chain)
        if (result == null) {
            throw XsfAuthException(RequestRewriter.getRequestBody(originalRequest))
        }
        return result
    }

    /**
     * Authorization runs only if no cookie is stored once the lock is held. A thread that waited
     * behind another's login therefore reuses the cookie that login stored. Returns null when the
     * action still left no cookie.
     */
    private fun proceedWithStoredCookie(originalRequest: Request, chain: Interceptor.Chain): Response? {
        synchronized(loginLock) {
            if (cookieProvider.get() == null) {
                logger.e("НАДО НОВЫЙ ТОКЕН Xsf thread=" + Thread.currentThread().id)
                syncAuthRequestAction()
            }
        }
        // Read again outside the lock, so this sees whatever value is stored at this moment.
        val cookie = cookieProvider.get()
        return if (cookie != null) {
            chain.proceed(rebuildWithCookie(originalRequest, cookie))
        } else {
            null
        }
    }

    /**
     * Stores Set-Cookie only when rc is 0, and headers[...] yields a single value, possibly null,
     * which is stored as is. The response is returned whether or not authorization succeeded.
     */
    private fun handleAnonymousAuthorization(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (parseResultCode(response) == 0) {
            val cookie = response.headers["Set-Cookie"]
            cookieProvider.set(cookie)
            logger.d("ПОЛУЧЕН НОВЫЙ ТОКЕН Xsf")
        } else {
            logger.e("ОШИБКА ПРИ ПОЛУЧЕНИИ ТОКЕНА Xsf: ${response.peekBody(Long.MAX_VALUE).string()}")
        }
        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Anonymous authorization is checked first, so a body naming both operations is treated as
        // authorization.
        if (bodyContains(originalRequest, "in.anonymous_authorization")) {
            return handleAnonymousAuthorization(chain)
        } else if (bodyContains(originalRequest, "in.device_registration")) {
            // Device registration never triggers a login; without a stored cookie it fails with
            // DeviceRegistrationException.
            return cookieProvider.get()?.let {
                chain.proceed(addCookieHeader(originalRequest, it))
            } ?: throw DeviceRegistrationException()
        }
        val cookie = cookieProvider.get()
        if (cookie != null) {
            val response = chain.proceed(addCookieHeader(originalRequest, cookie))
            val resultCode = parseResultCode(response)
            // 401 and 666 mean the stored cookie is no longer accepted: drop it and authorize again
            if (resultCode == 401 || resultCode == 666) {
                cookieProvider.set(null)
                // Closed before retrying because it is not returned and would otherwise keep
                // holding its connection.
                response.close()
                return proceedAuthorized(originalRequest, chain)
            } else {
                return response
            }
        } else {
            return proceedAuthorized(originalRequest, chain)
        }
    }
}
