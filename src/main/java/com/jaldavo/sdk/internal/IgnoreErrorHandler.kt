/*
 * Acts as a cancellation or completion callback that discards whatever cause it receives.
 */
package com.jaldavo.sdk.internal

internal object IgnoreErrorHandler : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        ignoreError(cause)
    }

    private fun ignoreError(@Suppress("UNUSED_PARAMETER") cause: Throwable?) {}
}
