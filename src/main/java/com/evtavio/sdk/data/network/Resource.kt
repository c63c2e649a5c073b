/*
 * Sealed result of a network call: a loading flag, a failure with error code, throwable and
 * message, or a success value.
 */
package com.evtavio.sdk.data.network

sealed class Resource<out T> {

    /**
     * Typed as Resource<Nothing> so that, with covariant T, it fits any Resource<T>.
     */
    data class Loading(val loading: Boolean) : Resource<Nothing>()

    data class Failed(val errorType: Int, val error: Throwable, val message: String?) : Resource<Nothing>()

    data class Success<out T>(val value: T) : Resource<T>()
}
