package app.di.difficultyselection

import app.difficulty.popup.DifficultyStartSourceResolver
import app.difficulty.popup.StartSourceProvider
import app.device.DeviceInfo
import app.legal.LegalLinks
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultyDataSource
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectListener
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionContext
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionView2
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PostSelectAction
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PuzzleStartSourceMapper
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PuzzleStartSourceMapperImpl
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.GamePreferences
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.configflow.ConfigFlowRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import rewards.RewardsManager

/**
 * Holds the state of one dialog opening, so Dagger cannot construct it and an instance must come
 * through the component factory. The two listeners may be null and are passed on unchanged.
 */
@Module
class DifficultySelectionModule(
    private val coroutineScope: CoroutineScope,
    private val mode: PostSelectAction,
    private val analyticsDialogName: String,
    private val gameListener: PuzzleListener?,
    private val difficultySelectionListener: DifficultySelectListener?,
    private val dialog: BaseDialogFragment,
    private val context: DifficultySelectionContext,
    private val isFirstLoad: Boolean
) {

    /**
     * Unscoped, so every injection builds a new mapper instance.
     */
    @Provides
    fun provideDifficultyPopupLocationMapper(): PuzzleStartSourceMapper {
        return PuzzleStartSourceMapperImpl()
    }

    /**
     * The start-source resolver is built on the mapper bound above, so the two bindings change
     * together.
     */
    @Provides
    fun provideGetSourceStartPuzzleUseCase(difficultyPopupLocationMapper: PuzzleStartSourceMapper): StartSourceProvider {
        return DifficultyStartSourceResolver(difficultyPopupLocationMapper)
    }

    /**
     * The view arrives here as router and is built by provideRouter below, so presenter and
     * navigator act on the same dialog.
     */
    @Provides
    fun providePresenter(router: DifficultySelectionView2, policyRouter: LegalLinks, repository: SocialPuzzleStore, gameModelFactory: GameModelFactory, adSettings: AdSettings, appSettings: GameSettings, appDataStore: AsyncSettings, adDisableOfferEventProvider: AdDisableOfferEventProvider, playDifficultyLevelsInteractor: DifficultyDataSource, collectEventManager: CollectEventManager, offersManager: OffersManager, ticketsRewardInteractor: TicketsRewardInteractor, rewardCalculator: RewardCalculator, tutorialInteractor: TutorialInteractor, evritoAnalyticsManager: EvritoAnalyticsManager, behaviourManager: BehaviourConfig, recipeEventManager: RecipeEventService, deviceHelper: DeviceInfo, configFlowManager: ConfigFlowRepository, rewardsManager: RewardsManager, showcaseManager: ShowcaseManager, talmeTroManager: TalmeTroManager, sollaVexManager: SollaVexController, dataController: ShopRepository, beldaVexManager: BeldaVexManager, startFlowSinglePuzzlesAbTest: StartFlowAbTest, getSourceStartPuzzleUseCase: StartSourceProvider): DifficultySelectionPresenter {
        // Arguments are positional, so keep them in the constructor's order; type checks catch
        // only swaps between different types. GamePreferences, VipAccountChecker and
        // SubscribeManager come from getInstance rather than the graph, so no binding can replace
        // them.
        return DifficultySelectionPresenterImpl(coroutineScope, mode, analyticsDialogName, context, gameListener, difficultySelectionListener, router, policyRouter, adDisableOfferEventProvider, playDifficultyLevelsInteractor, repository, gameModelFactory, GamePreferences.getInstance(), VipAccountChecker.getInstance(), SubscribeManager.getInstance(), adSettings, appSettings, appDataStore, collectEventManager, offersManager, isFirstLoad, ticketsRewardInteractor, rewardCalculator, tutorialInteractor, evritoAnalyticsManager, behaviourManager, recipeEventManager, deviceHelper, configFlowManager, rewardsManager, showcaseManager, talmeTroManager, sollaVexManager, dataController, beldaVexManager, startFlowSinglePuzzlesAbTest, getSourceStartPuzzleUseCase)
    }

    /**
     * The view contract is met by a navigator tied to the dialog given to this module, so its
     * navigation acts on that dialog instance.
     */
    @Provides
    fun provideRouter(navigationListener: AppNavigator, startGameRouter: GameStarter, coinsRouter: NotEnoughCoinsView, showAdLoaderPopupNavigator: RewardCallback): DifficultySelectionView2 {
        return DifficultySelectionNavigator(dialog, navigationListener, startGameRouter, coinsRouter, showAdLoaderPopupNavigator)
    }
}
