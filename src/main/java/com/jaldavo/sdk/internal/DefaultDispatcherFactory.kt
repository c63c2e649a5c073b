/*
 * Provider that returns Dispatchers.Default as the default dispatcher source for AppDispatchers.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object DefaultDispatcherFactory : () -> CoroutineDispatcher {
    override fun invoke() = Dispatchers.Default
}
