/*
 * Handles failed network results by logging them, parsing server error bodies and deciding whether
 * to return an error or retry. parseError turns a response body into an AppConfigError through the
 * NetworkManager converter. processError returns at once for 400, 401, 403 and 404. Every other
 * error falls through to RetryManager.retryFetch, and a null result means the retry succeeded.
 */
package io.oblatec.internal.ui

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.oblatec.internal.logging.SdkLoggerImpl
import io.oblatec.internal.network.NetworkManager
import io.oblatec.internal.network.RetryManager
import io.oblatec.internal.result.Err
import io.oblatec.sdk.internal.data.domain.ErrorType
import okhttp3.ResponseBody

internal object ErrorProcessor {
    /**
     * Gson maps the error body into this class. It extends Throwable so it can be wrapped in Err
     * and returned as an error.
     */
    data class AppConfigError(
        @SerializedName("error_code")
        @Expose
        val code: Int?,
        @SerializedName("error")
        @Expose
        override val message: String?
    ) : Throwable()

    /**
     * Returns null when the body is null or the conversion fails; a failure is only logged as a
     * warning.
     */
    internal fun parseError(
        networkManager: NetworkManager,
        errorBody: ResponseBody?
    ): AppConfigError? {

        val errorConverter =
            networkManager.converter(AppConfigError::class.java)
        var parsedConfigError: AppConfigError? = null
        errorBody?.let {
            try {
                // A failed cast throws ClassCastException, which the catch below handles.
                parsedConfigError = errorConverter.convert(it) as AppConfigError
            } catch (e: Exception) {
                SdkLoggerImpl.w(e, e.message)
            }
        }
        return parsedConfigError
    }

    suspend fun processError(
        result: Err<ErrorType>,
        retryManager: RetryManager,
        networkManager: NetworkManager,
        targetString: String
    ): Err<Throwable>? {
        // Network errors log nothing here and go straight to the retry step.
        when (val error = result.error) {
            is ErrorType.NetworkError -> {}
            is ErrorType.ServerError -> {
                // For these client errors no retry happens. 401 and 403 also add a hint about the
                // app key to the warning.
                if (error.code == 400 || error.code == 401 || error.code == 403 || error.code == 404) {
                    // Requests rejected by the server are reported without retrying
                    val parsedError = parseError(networkManager, error.errorBody)
                    val credentialsHint = if (error.code == 401 || error.code == 403) {
                        " - verify your OblatecSDK app key is valid and authorized for this bundle"
                    } else ""
                    if (parsedError != null) {
                        parsedError.message?.let { it1 -> SdkLoggerImpl.w(it1) }
                        SdkLoggerImpl.w("$targetString rejected by server (HTTP ${error.code}, code=${parsedError.code})$credentialsHint")
                    } else {
                        SdkLoggerImpl.w("$targetString rejected by server (HTTP ${error.code}) with no parseable body$credentialsHint")
                    }
                    // With no parseable body, the caller gets a generic UnknownError instead of
                    // the server's message.
                    if (parsedError == null)
                        return Err(ErrorType.UnknownError())
                    else
                        return Err(parsedError)
                }
                // 5xx errors are logged and then retried below. Other server codes, such as 302 or
                // 429, go to the retry step without logging.
                if (error.code in 500..599) {
                    SdkLoggerImpl.d("General error")
                    SdkLoggerImpl.w("$targetString server error (HTTP ${error.code})")
                    val parsedError = parseError(networkManager, error.errorBody)
                    parsedError?.let {
                        it.message?.let { it1 -> SdkLoggerImpl.w(it1) }
                    }
                }
            }
            else -> {
                SdkLoggerImpl.w("General error")
                SdkLoggerImpl.w("Unexpected error while fetching $targetString: ${error.javaClass.simpleName}: ${(error as? Throwable)?.message}")
            }
        }

        // The caller must treat null as permission to continue, not as a missing result.
        return if (retryManager.retryFetch(result, targetString)) {
            // Request was retried so the returning error here is null so that the process can continue
            null

        } else {
            // Retrying did not succeed, so the original error is returned
            Err(result.error)
        }
    }
}
