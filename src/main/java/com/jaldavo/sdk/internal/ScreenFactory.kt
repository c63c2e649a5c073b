/*
 * Builds the router and presenter for a profile screen, reusing the coroutine scope, purchase mode
 * and fragment given at construction. createRouter wraps the fragment and a navigator in a
 * ProfileNavigator. createPresenter takes a LifecycleListener router, such as the one createRouter
 * returns, and builds a TournamentProfilePresenter from the stored scope and mode plus the
 * managers passed in each call.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.tournament.TournamentManager

class ScreenFactory(
    private val coroutineScope: CoroutineScope,
    private val type: PurchaseMode, private val fragment: FragmentHost,
) {
    fun createRouter(navigationListener: ScreenNavigator2): LifecycleListener {
        return ProfileNavigator(fragment, navigationListener)
    }

    fun createPresenter(
        tournamentManager: TournamentManager,
        router: LifecycleListener,
        vipAccountStorage: VipAccountStorage,
        socialHelper: SocialNetwork,
        analyticsManager: AnalyticsManager,
        subscribeManager: SubscriptionManager,
        charitySubscriptionManager: StartupManager,
    ): CollectionEditView =
        TournamentProfilePresenter(
            coroutineScope, type, tournamentManager, router, vipAccountStorage,
                socialHelper, analyticsManager, subscribeManager,
                charitySubscriptionManager,
        )
}
