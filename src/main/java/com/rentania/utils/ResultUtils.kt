package com.rentania.utils

import kotlin.coroutines.cancellation.CancellationException

/**
 * Like runCatching, but a coroutine's cancellation is rethrown instead of being caught as a
 * failure.
 */
inline fun <R> runCatchingCancelable(block: () -> R): Result<R> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
