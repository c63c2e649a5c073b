/*
 * A Dagger module that binds the MoneyboxOffer interface to a MoneyboxOfferManager. The manager is
 * built from the offers storage, analytics manager, game configs manager and behaviour config
 * taken from the graph.
 */
package app.di.moneybox

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.offerssystem.domain.OffersStorage
import dagger.Module
import dagger.Provides
import moneybox2.MoneyboxOffer
import moneybox2.MoneyboxOfferManager

@Module
class MoneyboxOfferModule {
    /**
     * This provider has no scope annotation, so each request for MoneyboxOffer builds a new
     * manager.
     */
    @Provides
    fun provideMoneyboxOfferManager(
        offersSystemSettings: OffersStorage,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        gameConfigsManager: GameConfigsManager,
        behaviourManager: BehaviourConfig
    ): MoneyboxOffer {
        return MoneyboxOfferManager(
            offersSystemSettings,
            evritoAnalyticsManager,
            gameConfigsManager,
            behaviourManager
        )
    }
}
