package addisable

import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.EvritoAnalyticsManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import offers.noads.VelnoNixState

/**
 * Holds the dialog's coroutine scope and the placement that opened it, which the graph cannot
 * build, so the dialog constructs the module.
 */
@Module
class AdDisableOfferModule(
    private val coroutineScope: CoroutineScope,
    private val from: AdPlacement
) {

    @Provides
    fun provideAdDisableOfferPresenter(
        billingSystem: BillingSystem,
        velnoNixManager: VelnoNixState,
        behaviourManager: BehaviourConfig,
        subscriptionInteractor: SubscriptionProvider,
        adDisableOfferEventProvider: AdDisableOfferEventProvider,
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): AdDisableOfferPresenter = AdDisableOfferPresenterImpl(
        coroutineScope,
        billingSystem,
        velnoNixManager,
        behaviourManager,
        from,
        subscriptionInteractor,
        adDisableOfferEventProvider,
        evritoAnalyticsManager
    )
}
