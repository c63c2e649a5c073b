/*
 * Shared singleton holding separate disk and network dispatchers plus main, disk and network
 * execution scopes.
 */
package com.jaldavo.sdk.internal

internal object DispatcherHolder {
    val disk = DispatcherFactory.newDispatcher()
    val network = DispatcherFactory.newDispatcher()

    val mainScope: ExecutionScope = ExecutionScope.main()
    val diskScope: ExecutionScope = ExecutionScope.disk()
    val networkScope: ExecutionScope = ExecutionScope.network()
}
