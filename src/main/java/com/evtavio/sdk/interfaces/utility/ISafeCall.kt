package com.evtavio.sdk.interfaces.utility

import com.evtavio.sdk.data.enums.RequestResult
import com.evtavio.sdk.data.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.SocketTimeoutException

/**
 * An interface that provides a safe wrapper for making API calls,
 * handling various exceptions that may occur during the call.
 */
internal interface ISafeCall {
    /**
     * Makes a safe API call on the IO dispatcher and returns a Resource wrapped around the result.
     *
     * This function catches exceptions thrown during the API call and converts
     * them into [Resource.Failed], making error handling easier for the caller.
     *
     * @param apiCall A suspend function that performs the API call and returns
     *                a result of type [T].
     * @return A [Resource<T>] representing the result of the API call. It can
     *         be either a successful response or a failure with details.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T>? {
        // apiCall runs on the IO dispatcher, and the result comes back in the caller's own
        // context.
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall())
            } catch (throwable: Throwable) {
                // Every Throwable from apiCall is turned into Resource.Failed rather than
                // rethrown. An HttpException reports statusCode 0, not the HTTP status.
                when (throwable) {
                    is HttpException -> Resource.Failed(
                        statusCode = 0,
                        throwable = throwable,
                        message = throwable.message,
                    )

                    is SocketTimeoutException -> Resource.Failed(
                        statusCode = RequestResult.Timeout.ordinal,
                        throwable = throwable,
                        message = throwable.message,
                    )

                    else -> {
                        // Status codes are RequestResult ordinals, so reordering that enum changes
                        // the values callers receive.
                        Resource.Failed(
                            statusCode = RequestResult.Failed.ordinal,
                            throwable = throwable,
                            message = throwable.message,
                        )
                    }
                }
            }
        }
    }
}
