/*
 * Defines how a typed input becomes a launch Intent and how the returned result code and Intent
 * become a typed output.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I : Any, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? {
        // By default no result is available synchronously.
        return null
    }

    class SynchronousResult<T>(val value: T)

}
