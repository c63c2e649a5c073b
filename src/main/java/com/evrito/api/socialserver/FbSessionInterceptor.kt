/*
 * OkHttp interceptor that reroutes requests under a Facebook session with a non-empty token. Their
 * "pc2s" path segments become "c2s", and RequestRewriter re-signs the request with that token and
 * the stored secret key. Requests without a "pc2s" segment, and all requests outside such a
 * session, pass through unchanged.
 */
package com.evrito.api.socialserver

import api2.RequestRewriter
import okhttp3.Interceptor
import okhttp3.Response
import app.api.AuthSession
import app.api.SecretStorage

class FbSessionInterceptor(
    private val tokenStorage: AuthSession,
    val secretStorage: SecretStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url
        // With a Facebook session, "pc2s" requests go to "c2s" and are signed with the session token
        if (tokenStorage.isFbSession && !tokenStorage.token.isNullOrEmpty()) {
            val urlBuilder = requestUrl.newBuilder()

            var isPc = false
            // Every matching segment is replaced, not only the first; isPc just records whether
            // any was found.
            requestUrl.pathSegments.forEachIndexed { index, segment ->
                if (segment == "pc2s") {
                    urlBuilder.setPathSegment(index, "c2s")
                    isPc = true
                }
            }
            if (isPc) {
                // The URL is swapped first, and the token is then applied to that rewritten copy.
                val newRequest = RequestRewriter.copyWithNewUrl(request, urlBuilder.build())

                return chain.proceed(
                    RequestRewriter.copyRequestWithNewToken(
                        newRequest,
                        tokenStorage.token!!,
                        secretStorage.secretKeyVal
                    )
                )
            }
        }
        return chain.proceed(request)
    }
}
