/*
 * Maps an ErrorType to a LoadFailReason: network errors by the kind of throwable, server errors by
 * HTTP status code, and unknown errors directly.
 */
package io.oblatec.internal.loadfail

import io.oblatec.sdk.displaybanner.listener.LoadFailReason
import io.oblatec.sdk.internal.data.domain.ErrorType
import java.io.IOException
import java.net.SocketException

fun interface ErrorMapper {
  fun map(error: ErrorType): LoadFailReason

  class ErrorMapperImpl : ErrorMapper {
    override fun map(error: ErrorType): LoadFailReason =
      when (error) {
        is ErrorType.NetworkError -> error.cause.mapThrowable()
        is ErrorType.ServerError -> error.code.mapStatusCode()
        is ErrorType.UnknownError -> LoadFailReason.UnknownError
      }

    fun Throwable.mapThrowable() =
      when (this) {
        is SocketException, is IOException -> LoadFailReason.InternalError
        else -> LoadFailReason.UnknownError
      }

    fun Int.mapStatusCode() =
      when (this) {
        400, 401 -> LoadFailReason.AuthenticationError
        404, 500 -> LoadFailReason.InternalError
        // A 204 No Content reply means no ad was served; unlisted codes such as 403 fall to
        // UnknownError.
        204 -> LoadFailReason.NoAvailableAd
        else -> LoadFailReason.UnknownError
      }
  }
}
