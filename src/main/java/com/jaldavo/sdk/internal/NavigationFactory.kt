/*
 * Builds navigation objects that share one coroutine scope: createRouter makes a
 * DefaultFocusRouter, and createRouterBinder wraps a router in a RouterPresenter that is given
 * that scope.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.di5.StoreStrategyFactory
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.NavigationListener

internal class NavigationFactory(
    private val coroutineScope: CoroutineScope
) {

    fun createRouterBinder(
        router: Router
    ): PuzzleListener = RouterPresenter(coroutineScope, router)

    fun createRouter(
        storeStrategyFactory: StoreStrategyFactory,
        navigationListener: NavigationListener
    ): Router = DefaultFocusRouter(storeStrategyFactory, navigationListener)
}
