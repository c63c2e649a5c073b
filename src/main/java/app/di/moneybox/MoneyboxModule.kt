/*
 * A Dagger module that supplies the moneybox presenter, router and sound provider, binding each
 * interface to a concrete class. The router and sound provider it builds go into the presenter,
 * along with an offer source and a billing system taken from the graph.
 */
package app.di.moneybox

import app.animation2.MoneyboxOfferPresenter
import app.animation2.MoneyboxPresenter
import app.animation2.MoneyboxRouter
import app.animation2.MoneyboxSoundsPlayer
import app.animation2.MoneyboxSoundsProvider
import app.animation2.NavigationMoneyboxRouter
import audio.MusicManager2
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxOffer

/**
 * The coroutine scope is fixed when the module is constructed and passed to every presenter the
 * module creates, so presenter work is bound to the scope the caller supplied.
 */
@Module
class MoneyboxModule(private val coroutineScope: CoroutineScope) {


    /**
     * This provider has no scope annotation, so Dagger calls it for each injection request and
     * each request gets a new MoneyboxOfferPresenter.
     */
    @Provides
    fun provideMoneyboxPresenter(
        moneyboxRouter: MoneyboxRouter,
        moneyboxOfferManager: MoneyboxOffer,
        moneyboxSoundsProvider: MoneyboxSoundsProvider,
        billingSystem: BillingSystem
    ): MoneyboxPresenter {
        return MoneyboxOfferPresenter(
            coroutineScope,
            moneyboxRouter,
            moneyboxOfferManager,
            moneyboxSoundsProvider,
            billingSystem
        )
    }

    @Provides
    fun provideMoneyboxRouter(navigationListener: AppNavigator): MoneyboxRouter {
        return NavigationMoneyboxRouter(navigationListener)
    }

    @Provides
    fun provideMoneyboxSoundsProvider(musicManager: MusicManager2): MoneyboxSoundsProvider {
        return MoneyboxSoundsPlayer(musicManager)
    }
}
