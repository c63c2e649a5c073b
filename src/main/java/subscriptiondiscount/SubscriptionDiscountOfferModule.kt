package subscriptiondiscount

import app.device.DeviceInfo
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.OfferRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.OfferRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountOfferPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount.SubscriptionDiscountPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.utils.maintenance.MaintenanceManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import subscription.offers.SubscriptionDiscountOffer

/**
 * Holds the discount offer dialog's scope and the offer it shows, which the graph cannot build, so
 * the dialog constructs the module.
 */
@Module
class SubscriptionDiscountOfferModule(
    private val coroutineScope: CoroutineScope,
    private val offer: SubscriptionDiscountOffer
) {

    @Provides
    fun provideSubscriptionDiscountOfferPresenter(
        subscriptionOfferManager: SubscriptionOfferManager,
        subscriptionInteractor: SubscriptionProvider,
        maintenanceManager: MaintenanceManager,
        router: OfferRouter,
        billingSystem: BillingSystem,
        deviceHelper: DeviceInfo
    ): SubscriptionDiscountPresenter = SubscriptionDiscountOfferPresenterImpl(
        coroutineScope,
        offer,
        subscriptionOfferManager,
        subscriptionInteractor,
        maintenanceManager,
        router,
        billingSystem,
        deviceHelper
    )

    @Provides
    fun provideSubscriptionDiscountOfferRouter(navigation: AppNavigator): OfferRouter = OfferRouterImpl(navigation)
}
