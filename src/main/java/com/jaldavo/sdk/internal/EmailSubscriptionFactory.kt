/*
 * Builds the email subscription presenter and router. It supplies the coroutine scope and the
 * child fragment manager held since construction, so callers pass only the collaborators for each
 * screen.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope

class EmailSubscriptionFactory(
    private val coroutineScope: CoroutineScope,
    private val childFragmentManager: FragmentManager
) {

    fun createEmailSubscriptionPresenter(
        emailSubscriptionManager: EmailSubscriptionManager,
        emailSubscriptionRouter: EmailSubscriptionRouter,
        analyticsManager: AnalyticsManager
    ): EmailSubscriptionActions {
        // Each call constructs a new presenter, and every presenter from one factory shares the
        // same scope.
        return EmailSubscriptionPresenter(
            coroutineScope,
            emailSubscriptionManager,
            emailSubscriptionRouter,
            analyticsManager
        )
    }

    fun createEmailSubscriptionRouter(navigationListener: ScreenNavigator2): EmailSubscriptionRouter {
        return FragmentEmailNavigator(navigationListener, childFragmentManager)
    }

}
