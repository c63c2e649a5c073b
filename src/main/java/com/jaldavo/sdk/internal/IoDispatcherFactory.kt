/*
 * Provider that returns Dispatchers.IO as the IO dispatcher source for AppDispatchers.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object IoDispatcherFactory : () -> CoroutineDispatcher {
    override fun invoke() = Dispatchers.IO
}
