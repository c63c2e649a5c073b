/*
 * Intercepts OkHttp calls, retrying a failed request against a mirror server and building an error
 * response if the mirror also fails. A request first goes to its own URL. A thrown exception or a
 * response outside the 2xx range counts as a failure. The retry keeps the original path and query
 * but swaps in the mirror's scheme, host and port. If that fails too, a local response with code
 * 603 and an empty body is returned instead of an exception.
 */
package com.jaldavo.sdk.internal

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Interceptor
import api.ApiRequest

internal class MirrorFallbackInterceptor(
  mirrorServerUrl: String,
  private val logger: ConfigInputC
) : Interceptor {

  /**
   * Parsed once at construction, so an invalid mirrorServerUrl makes toHttpUrl throw here rather
   * than during a call.
   */
  private val mirrorUrl: HttpUrl = mirrorServerUrl.toHttpUrl()

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()

    tryProceed(chain, originalRequest)?.let { return@intercept it }

    fallbackToMirror(chain, originalRequest)?.let { return@intercept it }

    return Response.Builder()
      .request(originalRequest)
      .protocol(Protocol.HTTP_2)
      .code(603)
      .message("Client Error: Primary and Mirror bootstrap servers are unreachable")
      .body("".toResponseBody(null))
      .build()
  }

  private fun tryProceed(chain: Interceptor.Chain, request: ApiRequest): Response? {
    return try {
      val response = chain.proceed(request)
      if (response.isSuccessful) {
        response
      } else {
        // The failed response is closed before returning null so its body is released ahead of the
        // mirror attempt.
        response.close()
        null
      }
    } catch (exception: Exception) {
      null
    }
  }

  private fun fallbackToMirror(chain: Interceptor.Chain, originalRequest: ApiRequest): Response? {
    logger.logInfo("baseurl main server failed to answer, fetching from mirror")
    val mirrorRequest = originalRequest.newBuilder()
      .url(
        originalRequest.url.newBuilder()
          .scheme(mirrorUrl.scheme)
          .host(mirrorUrl.host)
          .port(mirrorUrl.port)
          .build()
      )
      .build()
    return tryProceed(chain, mirrorRequest)
  }

  companion object
}
