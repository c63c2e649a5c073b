/*
 * Base for use cases, constructed with Dispatchers.IO, that turn a Retrofit call outcome into a
 * domain result.
 */
package io.oblatec.internal.network

import io.oblatec.internal.logging.SdkLoggerImpl
import retrofit2.Response
import io.oblatec.internal.result.Err
import io.oblatec.internal.result.Ok
import io.oblatec.internal.result.Result
import io.oblatec.internal.usecase.ResultParamUseCase
import io.oblatec.sdk.internal.data.domain.ErrorType
import kotlinx.coroutines.Dispatchers

/**
 * Maps Retrofit results to domain [Result]<[V], [ErrorType]>.
 */
internal abstract class ServiceResponseHandler<V, P>: ResultParamUseCase<V, ErrorType, P>(Dispatchers.IO) {
    fun mapResult(
        serviceName: String,
        result: Result<Response<V>, Throwable>
    ): Result<V, ErrorType> {
        // Only status 200 counts as success, so codes such as 204 become ServerError with that
        // code. A failure thrown by the call becomes NetworkError wrapping the original throwable.
        return when (result) {
            is Ok -> {
                if (result.value.code() == 200) {
                    val body = result.value.body()
                    if (body != null) {
                        SdkLoggerImpl.d("Successfully fetched $serviceName: $body")
                        Ok(body)
                    } else {
                        SdkLoggerImpl.d("$serviceName is null")
                        // A 200 with no body is reported as ServerError with code 500 and no error
                        // body.
                        Err(ErrorType.ServerError(500, null))
                    }
                } else {
                    SdkLoggerImpl.d("Code ${result.value.code()} while fetching $serviceName")
                    // The errorBody is passed on unread, so whoever handles the ServerError holds
                    // it.
                    Err(ErrorType.ServerError(result.value.code(), result.value.errorBody()))
                }

            }
            is Err -> Err(
                ErrorType.NetworkError(result.error)
            )
        }
    }
}
