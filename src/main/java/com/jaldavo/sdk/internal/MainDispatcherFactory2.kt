/*
 * Provider that returns Dispatchers.Main as the main dispatcher source for AppDispatchers.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object MainDispatcherFactory2 : () -> CoroutineDispatcher {
    override fun invoke() = Dispatchers.Main
}
