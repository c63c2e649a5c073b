/*
 * Supplies the subscription-ending dialog's presenter, router and product loader to a Dagger
 * component. It uses a coroutine scope, a fragment manager and a paywall source passed in when the
 * module is constructed. The presenter is built from the router and loader provided by this same
 * module, and the remaining parameters are resolved from the component graph.
 */
package app.inject

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.product.ProductDataSource
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.PaywallSource
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import subscribe.dialog.SubscribeEndingPresenter
import subscribe.dialog.SubscribeEndingPresenterImpl
import subscribe.dialog.SubscribeEndingRouter
import subscribe.dialog.SubscribeEndingRouterImpl

/**
 * The constructor values are per-dialog runtime inputs that the graph cannot create itself.
 */
@Module
class SubscribeEndingModule(
    private val coroutineScope: CoroutineScope,
    private val fragmentManager: FragmentManager,
    private val location: PaywallSource
) {

    @Provides
    fun provideProductInfoLoader(
        shopHelper: ProductRepository
    ): ProductDataSource {
        // With no scope annotation, each request builds a new ProductPresenter around the
        // repository.
        return ProductPresenter(
            shopHelper
        )
    }

    @Provides
    fun provideSubscribeEndingPresenter(
        subscribeEndingRouter: SubscribeEndingRouter,
        loader: ProductDataSource,
        behaviourManager: BehaviourConfig
    ): SubscribeEndingPresenter {
        // The coroutine scope held by the module goes only to the presenter.
        return SubscribeEndingPresenterImpl(
            coroutineScope,
            subscribeEndingRouter,
            loader,
            behaviourManager
        )
    }

    @Provides
    fun provideSubscribeEndingRouter(
        navigation: AppNavigator,
        billingSystem: BillingSystem,
        coinsRouter: NotEnoughCoinsView,
        coinsManager: CoinsManager,
        buyProductForCoinsUseCase: BuyProductForCoinsUseCase
    ): SubscribeEndingRouter {
        // The router receives the module's fragment manager and paywall source together with
        // graph-provided navigation, billing and coin dependencies.
        return SubscribeEndingRouterImpl(
            navigation,
            billingSystem,
            fragmentManager,
            location,
            coinsRouter,
            coinsManager,
            buyProductForCoinsUseCase
        )
    }
}
