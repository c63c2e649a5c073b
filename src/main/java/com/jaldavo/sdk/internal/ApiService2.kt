package com.jaldavo.sdk.internal

/**
 * Result is nullable, so callers must handle a missing response.
 */
internal interface ApiService2 {

    @EY2
    @ph1
    suspend fun request(
        @K15 url: String,
        @ja1 params: HashMap<String, Any?>
    ): ApiResponse?
}
