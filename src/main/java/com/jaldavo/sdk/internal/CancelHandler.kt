/*
 * Wraps an RxJava Disposable as a one-argument callback that disposes it on every call, whatever
 * the cause.
 */
package com.jaldavo.sdk.internal

import kotlin.jvm.internal.Lambda
import io.reactivex.disposables.Disposable

internal class CancelHandler(
    private val cleanupHandler: Disposable
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        cleanupHandler.dispose()
    }
}
