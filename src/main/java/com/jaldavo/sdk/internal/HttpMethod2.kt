/*
 * Enumerates the three HTTP methods GET, POST and DELETE.
 */
package com.jaldavo.sdk.internal

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * HTTP request methods.
 */
enum class HttpMethod2 {
    GET,
    POST,
    DELETE
}
