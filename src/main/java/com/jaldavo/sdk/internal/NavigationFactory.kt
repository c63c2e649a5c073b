package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class NavigationFactory(
    private val coroutineScope: CoroutineScope
) {

    /**
     * Each call builds a new presenter sharing the scope given at construction.
     */
    fun createRouterBinder(
        router: Router
    ): PuzzleListener = RouterPresenter(coroutineScope, router)

    fun createRouter(
        storeStrategyFactory: StoreStrategyFactory,
        navigationListener: NavigationListener
    ): Router = DefaultFocusRouter(storeStrategyFactory, navigationListener)
}
