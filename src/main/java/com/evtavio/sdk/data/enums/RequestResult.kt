/*
 * Ten named outcomes of a request, from Success through NotFound.
 */
package com.evtavio.sdk.data.enums

enum class RequestResult {
    Success, NotAvailable, FrequencyReached, IncorrectApiKey, Failed, Unknown, Timeout, InvalidBody, JsonDecodeFailed, NotFound
}
