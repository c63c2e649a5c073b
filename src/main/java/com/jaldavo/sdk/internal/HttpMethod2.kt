package com.jaldavo.sdk.internal

/**
 * HTTP request methods.
 */
enum class HttpMethod2 {
    /**
     * Requests can use only these three methods.
     */
    GET,
    POST,
    DELETE
}
