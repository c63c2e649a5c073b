/*
 * Builds the difficulty-selection popup's presenter, view router and start-puzzle use case from
 * per-dialog values fixed at construction: coroutine scope, start screen mode, analytics dialog
 * name, listeners, the dialog and the selection context. createLocationMapper gives a
 * DifficultyPopupProvider, which createStartPuzzleUseCase wraps into a TutorialLauncher.
 * createRouter gives a DifficultySelectionView2 bound to the held dialog. createPresenter takes
 * that view and that launcher as arguments, so a caller creates them first and the presenter last.
 * No factory method keeps what it creates, and each call returns a new object.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionContext
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenter
import app.legal.LegalLinks
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectListener
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionView2
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider

/**
 * Each constructor value is read only when a factory method runs. The dialog reaches only the
 * router, and the other values reach the presenter, with isFirstLoad passed on as isFirstLaunch.
 */
class DifficultyPopupModule(
    private val coroutineScope: CoroutineScope,
    private val mode: StartScreenType,
    private val analyticsDialogName: String,
    private val gameListener: PuzzleListener?,
    private val difficultySelectionListener: DifficultySelectListener?,
    private val dialog: BaseDialogFragment,
    private val context: DifficultySelectionContext,
    private val isFirstLoad: Boolean
) {

    /**
     * Creates a new DifficultySelectionPresenterImpl on each call. Most arguments pass straight
     * through under the same name, but rewardsManager becomes bonusEventManager. The game
     * preferences, VIP account storage and subscription manager are not parameters: each is taken
     * from its getInstance() call at the moment of creation. The router and
     * getSourceStartPuzzleUseCase arguments have the types that createRouter and
     * createStartPuzzleUseCase return.
     */
    fun createPresenter(
        router: DifficultySelectionView2,
        policyRouter: LegalLinks,
        repository: PuzzleRepository3,
        gameModelFactory: GameModelFactory,
        adSettings: AdController2,
        appSettings: GameSettings,
        appDataStore: AsyncSettings,
        adDisableOfferEventProvider: AdDisableOfferEventProvider,
        playDifficultyLevelsInteractor: ItemLoader,
        collectEventManager: GameBoostController,
        offersManager: PurchaseState,
        ticketsRewardInteractor: TicketsRewardInteractor,
        rewardCalculator: RewardCalculator,
        tutorialInteractor: TutorialInteractor,
        evritoAnalyticsManager: AnalyticsManager,
        behaviourManager: BehaviourConfig,
        recipeEventManager: RecipeEventService,
        deviceHelper: DeviceHelper,
        configFlowManager: EventRepository,
        rewardsManager: RewardsManager,
        showcaseManager: ShowcaseManager,
        talmeTroManager: TalmeTroManager,
        sollaVexManager: GameStorage,
        dataController: ShopRepository,
        beldaVexManager: BeldaVexManager,
        startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
        getSourceStartPuzzleUseCase: TutorialLauncher,
    ): DifficultySelectionPresenter = DifficultySelectionPresenterImpl(
        coroutineScope = coroutineScope,
        mode = mode,
        analyticsDialogName = analyticsDialogName,
        context = context,
        gameListener = gameListener,
        difficultySelectionListener = difficultySelectionListener,
        router = router,
        policyRouter = policyRouter,
        adDisableOfferEventProvider = adDisableOfferEventProvider,
        playDifficultyLevelsInteractor = playDifficultyLevelsInteractor,
        repository = repository,
        gameModelFactory = gameModelFactory,
        gamePreferences = DifficultyPrefs.getInstance(),
        vipAccountStorage = VipAccountStorage.getInstance(),
        subscriptionManager = SubscriptionManager.getInstance(),
        adSettings = adSettings,
        appSettings = appSettings,
        appDataStore = appDataStore,
        collectEventManager = collectEventManager,
        offersManager = offersManager,
        isFirstLaunch = isFirstLoad,
        ticketsRewardInteractor = ticketsRewardInteractor,
        rewardCalculator = rewardCalculator,
        tutorialInteractor = tutorialInteractor,
        evritoAnalyticsManager = evritoAnalyticsManager,
        behaviourManager = behaviourManager,
        recipeEventManager = recipeEventManager,
        deviceHelper = deviceHelper,
        configFlowManager = configFlowManager,
        bonusEventManager = rewardsManager,
        showcaseManager = showcaseManager,
        talmeTroManager = talmeTroManager,
        sollaVexManager = sollaVexManager,
        dataController = dataController,
        beldaVexManager = beldaVexManager,
        startFlowSinglePuzzlesAbTest = startFlowSinglePuzzlesAbTest,
        getSourceStartPuzzleUseCase = getSourceStartPuzzleUseCase,
    )

    /**
     * Uses none of the module's state, so the returned resolver does not depend on the dialog,
     * mode or context.
     */
    fun createLocationMapper(): DifficultyPopupProvider {
        return DifficultyPopupSourceResolverImpl()
    }

    /**
     * The use case is built around the given provider alone, and passing the result of
     * createLocationMapper links the two.
     */
    fun createStartPuzzleUseCase(difficultyPopupLocationMapper: DifficultyPopupProvider): TutorialLauncher {
        return StartPuzzleUseCaseImpl(difficultyPopupLocationMapper)
    }

    /**
     * Routes navigation for the dialog that the module holds. navigationListener is stored as
     * backRouter, and the start-game, not-enough-coins and ad-loader callbacks are passed on in
     * their own roles.
     */
    fun createRouter(
        navigationListener: ScreenNavigator2,
        startGameRouter: PlayerRequestCallback,
        coinsRouter: NotEnoughCoinsView,
        showAdLoaderPopupNavigator: RewardDisplay,
    ): DifficultySelectionView2 {
        return DifficultyPopupActionsImpl(
            dialog = dialog,
            backRouter = navigationListener,
            startGameRouter = startGameRouter,
            coinsRouter = coinsRouter,
            showAdLoaderPopupNavigator = showAdLoaderPopupNavigator
        )
    }
}
