/*
 * Wraps a raw response with its matched command result; success needs the raw response to succeed
 * and, if a result is present, that result too.
 */
package app.api

import api.response.ErrorReason
import api.response.Response
import api.response.ResponseBody
import api.response.ResponseCommand

data class ApiResponse<T : ResponseBody>(
    val responseCommand: ResponseCommand<T>?,
    val rawResponse: Response
) {

    fun getErrorReason(): ErrorReason? {
        return rawResponse.errorReason
    }

    fun isSuccess(): Boolean {
        return responseCommand?.let { return rawResponse.isSuccess && it.isSuccess } ?: rawResponse.isSuccess
    }
}
