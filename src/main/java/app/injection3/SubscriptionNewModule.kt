/*
 * Supplies the subscribe screen's presenter and router. The scope, subscription info, optional
 * state, popup event type and fragment manager are fixed when the module is constructed, while the
 * other collaborators arrive as arguments of each provider call, so one module instance yields
 * objects tied to one popup configuration.
 */
package app.injection3

import androidx.fragment.app.FragmentManager
import com.rentania.domain.EventType
import com.rentania.domain.StartupManager
import com.rentania.domain.SubscriptionEventSender
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.presentation.description.SubscribePresenter
import com.rentania.presentation.description.SubscribeRouter
import com.rentania.presentation.description.SubscriptionNavigatorImpl
import com.rentania.presentation.description.SubscriptionNewPresenterImpl
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.maintenance.MaintenanceManager
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope

class SubscriptionNewModule(
    private val coroutineScope: CoroutineScope,
    private val subscribeInfo: SubscriptionInfo,
    private val subscribeState: SubscribeState?,
    private val subscriptionPopupType: EventType,
    private val fragmentManager: FragmentManager
) {

    fun provideSubscribeNewPresenter(
        subscriptionInteractor: SubscriptionProvider,
        subscribeRouter: SubscribeRouter,
        offersManager: OffersManager,
        billingSystem: BillingSystem,
        charitySubscriptionManager: StartupManager,
        behaviourManager: BehaviourConfig,
        maintenanceManager: MaintenanceManager,
        subscriptionNewAnalyticsManager: SubscriptionEventSender,
    ): SubscribePresenter {
        // Arguments are positional, so their order must match the presenter's constructor: the
        // module's subscribeInfo, subscribeState and subscriptionPopupType sit between the router
        // and the offers manager, and the nullable subscribeState is forwarded unchanged.
        return SubscriptionNewPresenterImpl(
            coroutineScope,
            subscriptionInteractor,
            subscribeRouter,
            subscribeInfo,
            subscribeState,
            subscriptionPopupType,
            offersManager,
            billingSystem,
            charitySubscriptionManager,
            behaviourManager,
            maintenanceManager,
            subscriptionNewAnalyticsManager
        )
    }

    /**
     * Visible only within the same Kotlin module; the router navigates through the given navigator
     * together with the fragment manager captured at construction.
     */
    internal fun provideSubscribeNewRouter(navigation: AppNavigator): SubscribeRouter {
        return SubscriptionNavigatorImpl(navigation, fragmentManager)
    }
}
