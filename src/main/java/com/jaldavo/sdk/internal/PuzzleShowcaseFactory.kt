/*
 * Builds the showcase screen's use case, router and presenter. It passes the coroutine scope, show
 * mode and fragment given at construction together with the dependencies supplied on each call.
 * Every create method returns a new instance behind an interface type. createShowcaseViewModel
 * takes a ScreenCallbacks and a LoadPreinstalledPuzzlesAvailabilityUseCase. The router from
 * createShowcaseRouter and the use case from createPreinstalledUseCase can supply these two
 * arguments, so a caller can build them first.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

class PuzzleShowcaseFactory(
    private val coroutineScope: CoroutineScope,
    private val showMode: ScreenShowMode,
    private val listenerFragment: Fragment,
) {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // UseCase
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun createPreinstalledUseCase(
        addDataStore: AppDataStore,
        startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
    ): LoadPreinstalledPuzzlesAvailabilityUseCase {
        // Returns a new implementation on each call from the caller's arguments alone; the
        // factory's own fields are not used here.
        return LoadPreinstalledPuzzlesAvailabilityUseCaseImpl(
            addDataStore,
            startFlowSinglePuzzlesAbTest
        )
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Router
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun createShowcaseRouter(navigationListener: ScreenNavigator2): ScreenCallbacks {
        // Joins the caller's navigator with the stored fragment and show mode, creating a new
        // router on each call.
        return ShowcaseRouterImpl(
            navigationListener,
            listenerFragment,
            showMode
        )
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // ViewModel
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun createShowcaseViewModel(
        showcaseManager: ShowcaseManager,
        behaviourManager: BehaviourManager,
        loadSingleImagePuzzle: LoadSingleImagePuzzleUseCase,
        showcaseRouter: ScreenCallbacks,
        tutorialInteractor: TutorialInteractor,
        packageSelectorManager: SettingsStateHolder,
        vipAccountStorage: VipAccountStorage,
        analyticsManager: AnalyticsManager,
        failedDownloadRepository: CodeRepository,
        feedPuzzleHelper: FeedPuzzleHelper,
        configFlowManager: EventRepository,
        adInteractor: PuzzleAvailabilityChecker2,
        adsMediation: AdsMediation,
        dataController: ShopRepository,
        addDataStore: AppDataStore,
        shouldShowPreinstalledPuzzlesUseCase: LoadPreinstalledPuzzlesAvailabilityUseCase,
    ): PuzzleConfig {
        // The arguments are passed by position, so their order must match the ShowcasePresenter
        // constructor. The scope and show mode come from this factory, and the remaining arguments
        // follow in the order the caller gave them.
        return ShowcasePresenter(
            coroutineScope,
            showMode,
            showcaseManager,
            behaviourManager,
            loadSingleImagePuzzle,
            showcaseRouter,
            tutorialInteractor,
            packageSelectorManager,
            vipAccountStorage,
            analyticsManager,
            failedDownloadRepository,
            feedPuzzleHelper,
            configFlowManager,
            adInteractor,
            adsMediation,
            dataController,
            addDataStore,
            shouldShowPreinstalledPuzzlesUseCase
        )
    }
}
