package subscriptionplans

import com.evrito.feature.offerssystem.domain.OffersManager
import com.rentania.domain.PremiumFeature
import com.rentania.domain.SubscriptionEventSender
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.presentation.plans.PlansEventChannel
import com.rentania.presentation.plans.SubscriptionNewPlansPresenter
import com.rentania.presentation.plans.SubscriptionNewPlansPresenterImpl
import com.rentania.presentation.plans.SubscriptionNewPlansRouter
import com.rentania.presentation.plans.SubscriptionNewPlansRouterImpl
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.maintenance.MaintenanceManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the plans screen's scope, the subscription it was opened for and the feature that asked
 * for it, which the graph cannot build, so the screen constructs the module.
 */
@Module
class SubscriptionNewPlansModule(
    private val coroutineScope: CoroutineScope,
    private val subscribeInfo: SubscriptionInfo,
    private val subscriptionNewAction: PremiumFeature
) {

    @Provides
    fun provideSubscriptionNewPlansPresenter(
        router: SubscriptionNewPlansRouter,
        subscriptionInteractor: SubscriptionProvider,
        offersManager: OffersManager,
        billingSystem: BillingSystem,
        maintenanceManager: MaintenanceManager,
        subscriptionNewAnalyticsManager: SubscriptionEventSender,
        subscriptionNewPlansEventsProvider: PlansEventChannel
    ): SubscriptionNewPlansPresenter = SubscriptionNewPlansPresenterImpl(
        coroutineScope,
        subscribeInfo,
        subscriptionNewAction,
        router,
        subscriptionInteractor,
        offersManager,
        billingSystem,
        maintenanceManager,
        subscriptionNewAnalyticsManager,
        subscriptionNewPlansEventsProvider
    )

    @Provides
    fun provideSubscriptionNewPlansRouter(navigationListener: AppNavigator): SubscriptionNewPlansRouter =
        SubscriptionNewPlansRouterImpl(navigationListener)
}
