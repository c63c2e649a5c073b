/*
 * Dagger module that assembles the BelviBex offer flow. NextOfferInteractorImpl is built from
 * eleven dependencies and exposed as BelviBexProvider, and one of those dependencies is the
 * NextOfferFactory supplied by this same module. It also binds the default view factory. None of
 * the providers are scoped, so each injection builds fresh objects all the way down the chain.
 */
package app.di4

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.DefaultBelviBexViewFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.NextOfferFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.NextOfferInteractorImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexOfferFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexViewFactory
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import dagger.Module
import dagger.Provides

@Module()
class BelviBexModule {

    /**
     * Unscoped, so every BelviBexProvider built below gets its own offer factory.
     */
    @Provides
    fun provideNextOfferFactory(subscribeManager: SubscribeManager): NextOfferFactory {
        // The named argument binds to the subscribeManager parameter by name rather than by
        // position.
        return BelviBexOfferFactory(subscribeManager = subscribeManager)
    }

    /**
     * Unscoped: every BelviBexProvider request constructs a new interactor. Its nextOfferFactory
     * comes from provideNextOfferFactory above, and the remaining arguments are resolved by type
     * from the graph.
     */
    @Provides
    fun provideNextOfferInteractor(
        feedRepository: SocialFeedService,
        dbPackagesRepository: SocialPuzzleStore,
        behaviourManager: BehaviourConfig,
        subscribeManager: SubscribeManager,
        offersManager: OffersManager,
        lanviTec: LanviTec,
        dataController: ShopRepository,
        billingSystem: BillingSystem,
        appSettings: GameSettings,
        nextOfferFactory: NextOfferFactory,
        sollaVexManager: SollaVexController,
    ): BelviBexProvider {
        // Arguments are passed by position, so their order must follow NextOfferInteractorImpl's
        // constructor. Swapping two parameters of the same type would still compile but wire them
        // the wrong way round.
        return NextOfferInteractorImpl(
            feedRepository,
            dbPackagesRepository,
            behaviourManager,
            subscribeManager,
            offersManager,
            lanviTec,
            dataController,
            billingSystem,
            appSettings,
            nextOfferFactory,
            sollaVexManager
        )
    }

    /**
     * Binds DefaultBelviBexViewFactory to BelviBexViewFactory, creating a new one per injection.
     */
    @Provides
    fun provideBelviBexControllerFactory(): BelviBexViewFactory = DefaultBelviBexViewFactory()
}
