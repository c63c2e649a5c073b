/*
 * Supplies the account screen's presenter and the router it navigates through. The module instance
 * carries two per-screen values that Dagger cannot resolve, a coroutine scope and a
 * FragmentManager. The router receives the FragmentManager and AppNavigator. The presenter
 * receives the scope, the router and thirteen other dependencies from the graph.
 */
package app.di.statistic

import androidx.fragment.app.FragmentManager
import app.auth.AuthProvider
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticCallbacks
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticPresenter
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticRouter
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.AccountDeleteManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class StatisticModule(
    private val coroutineScope: CoroutineScope,
    val fragmentManager: FragmentManager,
) {

    /**
     * Binds StatisticRouter as StatisticCallbacks. The binding is unscoped, so each request builds
     * a new router tied to this module's FragmentManager.
     */
    @Provides
    fun provideStatisticRouter(
        navigationListener: AppNavigator,
    ) : StatisticCallbacks = StatisticRouter(navigationListener, fragmentManager)

    /**
     * The constructor order differs from the parameter order: the scope comes first, then
     * loginData, then the remaining parameters in their declared order. The router binding is
     * unscoped, so the presenter gets its own StatisticRouter instance.
     */
    @Provides
    fun provideStatisticPresenter(
        billingSystem: BillingSystem,
        socialHelper: SocialNetwork,
        dataController: ShopRepository,
        analyticsManager: EvritoAnalyticsManager,
        ticketsLevelManager: LevelManager,
        evritoApi: ApiServers,
        statisticRouter: StatisticCallbacks,
        googleGames: AuthProvider,
        vipAccountStorage: VipAccountChecker,
        subscribeManager: SubscribeManager,
        registerEmailRepository: RegisterEmailRepository,
        tournamentManager: TournamentManager,
        evritoAccountManager: AccountDeleteManager,
        loginData: LoginDataStorage,
    ) : StatisticPresenter = StatisticPresenterImpl(
        coroutineScope,
        loginData,
        billingSystem,
        socialHelper,
        dataController,
        analyticsManager,
        ticketsLevelManager,
        evritoApi,
        statisticRouter,
        googleGames,
        vipAccountStorage,
        subscribeManager,
        registerEmailRepository,
        tournamentManager,
        evritoAccountManager,
    )
}
