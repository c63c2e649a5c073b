package com.jaldavo.sdk.internal

import java.util.HashMap

/**
 * Both methods take the same url and params. request suspends and may return null.
 */
internal interface HttpRequestService {
    @EY2
    @ph1
    suspend fun request(
        @K15 url: String,
        @ja1 params: HashMap<String, Any>
    ): ApiResponse?

    @EY2
    @ph1
    fun requestFlow(
        @K15 url: String,
        @ja1 params: HashMap<String, Any>
    ): ApiCall<ApiResponse>
}
