/*
 * Wraps an HttpCall.Factory as a NetworkClient, turning each NetworkRequest into an HTTP call that
 * is run by suspending.
 */
package com.jaldavo.sdk.internal

import android.net.NetworkRequest

@JvmInline
internal value class CallFactoryNetworkClient(
    private val callFactory: HttpCall.Factory,
) : NetworkClient {
    override suspend fun <T> executeRequest(
        request: NetworkRequest,
        block: suspend NetworkResponse.() -> T,
    ): T {
        // use closes the response once the block returns or throws, so the block's result must not
        // depend on reading the response afterwards.
        return callFactory.newCall(request.toHttpRequest()).executeAsync().use { response ->
            response.toNetworkResponse().block()
        }
    }
}
