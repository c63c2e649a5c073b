/*
 * Wires the subscription trial offer screen. A module built with a coroutine scope and one
 * SubscriptionTrialOffer supplies both a router and a presenter.
 * provideSubscriptionTrialOfferRouter wraps the app navigator. Its SubscriptionTrialRouter result
 * is the type provideSubscriptionTrialOfferPresenter takes as router, so the router has to be
 * built before the presenter. The presenter receives the module's scope and offer, along with the
 * shared subscription, maintenance, billing and device services.
 */
package app.di.subscription

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.utils.maintenance.MaintenanceManager
import app.device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import subscription.offers.SubscriptionTrialOffer

class SubscriptionTrialModule(
    private val coroutineScope: CoroutineScope,
    private val offer: SubscriptionTrialOffer,
) {
    fun provideSubscriptionTrialOfferPresenter(
        subscriptionOfferManager: SubscriptionOfferManager,
        subscriptionInteractor: SubscriptionProvider,
        maintenanceManager: MaintenanceManager,
        router: SubscriptionTrialRouter,
        billingSystem: BillingSystem,
        deviceHelper: DeviceInfo
    ): SubscriptionTrialOfferPresenter {
        // The arguments are positional. Scope and offer come from the module, and the rest are
        // passed in the order the caller gave them.
        return SubscriptionTrialOfferPresenterImpl(
            coroutineScope,
            offer,
            subscriptionOfferManager,
            subscriptionInteractor,
            maintenanceManager,
            router,
            billingSystem,
            deviceHelper
        )
    }

    fun provideSubscriptionTrialOfferRouter(
        navigationListener: AppNavigator
    ): SubscriptionTrialRouter {
        return SubscriptionTrialRouterImpl(navigationListener)
    }
}
