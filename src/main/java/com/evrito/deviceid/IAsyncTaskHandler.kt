package com.evrito.deviceid

/**
 * Receives the outcome of an asynchronous device-id task: a result, or a failure message.
 */
interface IAsyncTaskHandler<in T> {
    fun onSuccess(result: T)
    fun onFailed(errorMessage: String)
}
