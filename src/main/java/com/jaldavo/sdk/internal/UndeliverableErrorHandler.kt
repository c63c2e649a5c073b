/*
 * Unwraps RxJava undeliverable and unimplemented-onError wrappers so the inherited consumer
 * receives their underlying cause instead.
 */
package com.jaldavo.sdk.internal

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

internal class UndeliverableErrorHandler : DefaultErrorConsumer() {
    override fun accept(t: Throwable) {
        when (t) {
            is UndeliverableException, is OnErrorNotImplementedException -> {
                // A wrapper without a cause is dropped rather than passed on.
                t.cause?.also { super.accept(it) }
            }
            else -> super.accept(t)
        }
    }
}
