/*
 * Holds the main, immediate-main, IO and default coroutine dispatchers. Each is built by its
 * provider only on first read and then cached by lazy, so a provider runs at most once per
 * instance.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher

class AppDispatchers(
    private val mainProvider: () -> CoroutineDispatcher,
    private val mainImmediateProvider: () -> CoroutineDispatcher,
    private val ioProvider: () -> CoroutineDispatcher,
    private val defaultProvider: () -> CoroutineDispatcher
) {

    val mainScope: CoroutineDispatcher by lazy { mainProvider() }

    val mainImmediateScope: CoroutineDispatcher by lazy { mainImmediateProvider() }

    val ioScope: CoroutineDispatcher by lazy { ioProvider() }

    val defaultScope: CoroutineDispatcher by lazy { defaultProvider() }

    companion object {
        /**
         * Shared instance wired to the kotlinx Dispatchers through the factory objects; other
         * providers can be passed to the constructor instead.
         */
        @JvmStatic
        val instance =
            AppDispatchers(
                MainDispatcherFactory2,
                MainImmediateDispatcherFactory,
                IoDispatcherFactory,
                DefaultDispatcherFactory
            )
    }
}
