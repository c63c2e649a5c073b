/*
 * Builds the showcase presenter and its router for one fragment. It combines three values for one
 * screen, held in the constructor, with shared services passed to each call. The same layout mode
 * reaches both the presenter and the router, and only the router also gets the fragment. The
 * presenter is returned only as a ShowcaseView.
 */
package app.showcase.di

import androidx.fragment.app.Fragment

import app.packages.state2.PackagesViewState

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseActionHandler
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseNavigator
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseView
import com.jaldavo.sdk.internal.ShowcasePresenter as ShowcasePresenterImpl
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.configflow.ConfigFlowRepository

import kotlinx.coroutines.CoroutineScope

/**
 * Holds a fragment reference, so one module serves one fragment; reusing it would send the
 * router's actions through that original fragment.
 */
class ShowcasePresenterModule(
    private val coroutineScope: CoroutineScope,
    private val showMode: PackageLayoutMode,
    private val listenerFragment: Fragment
) {
    /**
     * Builds the aliased presenter from the module's scope and layout mode, followed by the
     * fifteen parameters in the same order. The result is exposed as a ShowcaseView.
     */
    fun provideShowcasePresenter(
        showcaseManager: ShowcaseManager,
        behaviourManager: BehaviourConfig,
        loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
        showcaseRouter: ShowcaseNavigator,
        tutorialInteractor: TutorialInteractor,
        packageSelectorManager: PackagesViewState,
        vipAccountStorage: VipAccountChecker,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        failedDownloadRepository: FailedDownloadRepository,
        feedPuzzleHelper: FeedPuzzleHelper,
        configFlowManager: ConfigFlowRepository,
        adInteractor: AdPolicy,
        adsMediation: AdProvider,
        dataController: ShopRepository,
        addDataStore: AsyncSettings,
        ): ShowcaseView = ShowcasePresenterImpl(
        coroutineScope,
        showMode,
        showcaseManager,
        behaviourManager,
        loadSingleImagePuzzle,
        showcaseRouter,
        tutorialInteractor,
        packageSelectorManager,
        vipAccountStorage,
        evritoAnalyticsManager,
        failedDownloadRepository,
        feedPuzzleHelper,
        configFlowManager,
        adInteractor,
        adsMediation,
        dataController,
        addDataStore
    )

    /**
     * The presenter needs this router as its showcaseRouter argument, so it has to be obtained
     * before provideShowcasePresenter is called.
     */
    fun provideShowcaseRouter(
        navigationListener: AppNavigator
    ): ShowcaseNavigator = ShowcaseActionHandler(
        navigationListener,
        listenerFragment,
        showMode
    )
}
