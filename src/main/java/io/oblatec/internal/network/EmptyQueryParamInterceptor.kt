/*
 * Rewrites each outgoing request's URL so that query parameters with no value or an empty value
 * are dropped before the request proceeds.
 */
package io.oblatec.internal.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Removes query parameters whose value is null or empty.
 */
internal class EmptyQueryParamInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url

        val newUrlBuilder = url.newBuilder()

        for (name in url.queryParameterNames) {
            // Only the first value for a name is checked, but removal takes every value: ?a=&a=1
            // loses both, while ?a=1&a= keeps both.
            val value = url.queryParameter(name)
            if (value.isNullOrEmpty()) {
                newUrlBuilder.removeAllQueryParameters(name)
            }
        }

        val newUrl = newUrlBuilder.build()
        val newRequest = request.newBuilder().url(newUrl).build()

        return chain.proceed(newRequest)
    }
}
