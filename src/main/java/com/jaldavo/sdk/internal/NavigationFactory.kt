package com.jaldavo.sdk.internal

internal class NavigationFactory(
    private val coroutineScope: vi0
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
