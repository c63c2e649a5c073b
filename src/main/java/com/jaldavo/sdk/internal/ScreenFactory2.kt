/*
 * Builds a presenter and a router from the coroutine scope, FragmentManager and FlowStep the
 * factory holds. createScreenController takes a ResultCallback4, the type that createRouter
 * returns.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope

internal class ScreenFactory2(
    private val coroutineScope: CoroutineScope,
    private val fragmentManager: FragmentManager,
    private val action: FlowStep
) {
    /**
     * Each call returns a new SollaVexActionPresenter.
     */
    fun createScreenController(
        router: ResultCallback4,
        sollaVexManager: GameStorage
    ): AgreementsDialog {
        return SollaVexActionPresenter(
            coroutineScope = coroutineScope,
            action = action,
            router = router,
            sollaVexManager = sollaVexManager
        )
    }

    /**
     * Each call wraps the listener and the factory's FragmentManager in a new FragmentRouter.
     */
    fun createRouter(navigationListener: ScreenNavigator2) : ResultCallback4 {
        return FragmentRouter(navigationListener, fragmentManager)
    }
}
