/*
 * Defines cancellation callbacks; UserSupplied passes each onCancel cause, which may be null,
 * straight to the lambda it wraps.
 */
package com.jaldavo.sdk.internal

internal sealed interface CancelHandler2 : CountedHandle {

    class UserSupplied(private val handler: (cause: Throwable?) -> Unit) : CancelHandler2 {
        override fun onCancel(cause: Throwable?) = handler(cause)
        override fun toString() = "CancelHandler.UserSupplied[${handler.classSimpleName}@$hexAddress]"
    }

    fun onCancel(cause: Throwable?)
}
