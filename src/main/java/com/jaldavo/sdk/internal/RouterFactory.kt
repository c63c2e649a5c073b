/*
 * Builds a router that adapts a screen navigator, and a coordinator that shares the factory's
 * coroutine scope with a router and a referral manager.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.referral.ReferralManager

internal class RouterFactory(private val coroutineScope: CoroutineScope) {
    fun createRouter(navigationListener: ScreenNavigator2): Router3 {
        return NavigationHandlerAdapter(navigationListener)
    }

    fun createCoordinator(router: Router3, manager: ReferralManager): Coordinator {
        return DefaultCoordinator(coroutineScope, router, manager)
    }
}
