package collectiondiscount

import app.branedor.BraneDorPresenter
import app.branedor.BraneDorPresenterImpl
import app.branedor.BraneDorRouterImpl
import com.evrito.feature.offerssystem.domain.OffersManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import offers.NonPayedDiscountOffer

/**
 * Holds the collection discount dialog's coroutine scope, which the graph cannot build, so the
 * dialog constructs the module.
 */
@Module
class CollectionDiscountModule(private val coroutineScope: CoroutineScope) {

    @Provides
    fun providePresenter(
        navigator: AppNavigator,
        helper: NonPayedDiscountOffer,
        billing: BillingSystem,
        offersDomain: OffersManager
    ): BraneDorPresenter = BraneDorPresenterImpl(coroutineScope, BraneDorRouterImpl(navigator), helper, billing, offersDomain)
}
