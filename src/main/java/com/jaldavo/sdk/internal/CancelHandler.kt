package com.jaldavo.sdk.internal

import kotlin.jvm.internal.Lambda

internal class CancelHandler(
    private val cleanupHandler: Disposable2
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    /**
     * Ignores the cause and always releases, whether the work was cancelled (non-null cause) or
     * finished (null).
     */
    override fun invoke(cause: Throwable?) {
        cleanupHandler.release()
    }
}
