/*
 * HTTP status codes tied to named constants, with lookup by number.
 */
package com.evtavio.sdk.data.enums

enum class StatusCode(val code: Int) {
    Ok(200),
    Created(201),
    NoAdAvailable(204),
    InvalidRequest(400),
    IncorrectApiKey(401),
    NotFound(404),
    FrequencyReached(429),
    ServerError(500);

    companion object {
        /**
         * Returns null for any unlisted code, for example 302 or 503.
         */
        fun fromCode(code: Int): StatusCode? {
            return values().firstOrNull {
                it.code == code
            }
        }
    }
}
