/*
 * Provider that returns Dispatchers.Main.immediate, which runs work at once when already on the
 * main thread.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object MainImmediateDispatcherFactory : () -> CoroutineDispatcher {
    override fun invoke() = Dispatchers.Main.immediate
}
