/*
 * Sealed Throwable types split failures into transport errors, HTTP errors with a status code and
 * an optional body, and anything else, passing any cause through to Throwable.
 */
package io.oblatec.sdk.internal.data.domain

import okhttp3.ResponseBody

sealed class ErrorType(cause: Throwable? = null) : Throwable(cause) {
  data class NetworkError(val errorCause: Throwable) : ErrorType(errorCause)

  data class ServerError(val code: Int, val errorBody: ResponseBody?) : ErrorType()

  data class UnknownError(val errorCause: Throwable? = null) : ErrorType(errorCause)
}
