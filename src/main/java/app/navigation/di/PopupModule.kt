/*
 * Builds the objects behind the popup feature from three values fixed when the module is created:
 * a coroutine scope, an optional saved dialog queue state and the fragment the popups belong to.
 * The delete-package router is wired to that fragment and to an AppNavigator. The popup host is
 * assembled from the scope, the activity, the fragment and a long list of feature managers.
 * Building the popup host also seeds the caller's PopupQueue with the saved state, so that call
 * changes an object the caller owns and passes in.
 */
package app.navigation.di

import androidx.fragment.app.Fragment
import app.advent2.AdventManager
import app.navigation.routers.DeletePackageRouter
import app.navigation.routers.DeletePackageRouterImpl
import app.rewards.BraneVexRepository
import com.rentania.domain.CharityEventManager
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost
import com.jaldavo.sdk.internal.HomePopupProviderImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.interactor.DailyInteractor
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import com.evrito.feature.dailybonus.domain.DailyBonusRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.talretix.domain.TalreTixManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.melritec.domain.GetMelriTecData
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.qualavan.domain.QualaVanManager
import kotlinx.coroutines.CoroutineScope
import app.device.DeviceInfo

/**
 * The fragment given here is shared: it becomes the target of the delete router and is also handed
 * to the popup host, so both act on the same fragment. The coroutine scope reaches only the popup
 * host, and the saved queue state is used only to initialise the queue. The module keeps no other
 * state and builds a fresh object on every call.
 */
class PopupModule(
    private val homeCoroutineScope: CoroutineScope,
    private val popupQueueState: DialogQueueState?,
    private val targetFragment: Fragment
) {
    /**
     * Creates a new DeletePackageRouterImpl on each call rather than caching one; it receives the
     * navigator supplied by the caller and the fragment captured in the constructor.
     */
    fun providePackageDeleteRouter(navigationListener: AppNavigator): DeletePackageRouter {
        return DeletePackageRouterImpl(navigationListener, targetFragment)
    }

    /**
     * Returns the host typed as PopupDialogHost, so callers see only that interface and not
     * HomePopupProviderImpl. Each call first runs init on the supplied PopupQueue with the stored
     * state, passing null straight through when none was saved, and only then constructs the host,
     * so the host receives a queue that init has already run on. Parameter names do not always
     * match their types: charitySubscriptionManager is a StartupManager and christmasAdventManager
     * an AdventManager. Only the position in the constructor call decides which slot each one
     * fills.
     */
    fun providePopupProvider(
        activity: MainActivity,
        braneDorManager: BraneDorManager,
        dbPackagesRepository: SocialPuzzleStore,
        popupQueue: PopupQueue,
        transactionParamsProvider: DialogNavigator,
        dailyInteractor: DailyInteractor,
        collectEventManager: CollectEventManager,
        offersManager: OffersManager,
        referralManager: ReferralManager,
        adsPopupManager: AdsPopupManager,
        adsMediation: AdProvider,
        missionsManager: MissionManager,
        randomboxScheduler: RandomboxController,
        gameConfigsManager: GameConfigsManager,
        recipeEventManager: RecipeEventService,
        christmasAdventManager: AdventManager,
        tournamentManager: TournamentManager,
        subscriptionOfferManager: SubscriptionOfferManager,
        charitySubscriptionManager: StartupManager,
        braneVexManager: BraneVexRepository,
        blackFridayManager: BlackFridayManager,
        talreTixManager: TalreTixManager,
        charityEventManager: CharityEventManager,
        velvoDorManager: PackGiftInteractor,
        weldeDexManager: WeldeDexRepository,
        sollaVexManager: SollaVexController,
        getMelriTecInfoData: GetMelriTecData,
        qualaVanManager: QualaVanManager,
        dailyBonusManager: DailyBonusRepository,
        beldaVexManager: BeldaVexManager,
        deviceHelper: DeviceInfo
    ): PopupDialogHost {
        // Initialise the queue with the saved state, if any
        popupQueue.init(popupQueueState)

        // Arguments are positional and must follow the HomePopupProviderImpl constructor order: scope,
        // activity and target fragment first, then the managers. A new dependency must be added to
        // this function's parameters and placed here at the matching position.
        return HomePopupProviderImpl(
            homeCoroutineScope,
            activity,
            targetFragment,
            braneDorManager,
            dbPackagesRepository,
            popupQueue,
            transactionParamsProvider,
            dailyInteractor,
            collectEventManager,
            offersManager,
            referralManager,
            adsPopupManager,
            adsMediation,
            missionsManager,
            randomboxScheduler,
            gameConfigsManager,
            recipeEventManager,
            christmasAdventManager,
            tournamentManager,
            subscriptionOfferManager,
            charitySubscriptionManager,
            braneVexManager,
            blackFridayManager,
            talreTixManager,
            charityEventManager,
            velvoDorManager,
            weldeDexManager,
            sollaVexManager,
            getMelriTecInfoData,
            qualaVanManager,
            dailyBonusManager,
            beldaVexManager,
            deviceHelper
        )
    }
}
