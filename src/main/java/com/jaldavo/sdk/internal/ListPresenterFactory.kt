/*
 * Builds the parts of the puzzle selection screen by hand: a PuzzleListMapper, a PopupNavigator
 * backed by PackageSelectorRouterImpl, and a PuzzleSelectorPresenterImpl. The constructor holds
 * the per-screen values (coroutine scope, host fragment, launch parameters, completed and
 * delete-mode flags), while each provide method takes the shared services as arguments. Because
 * providePresenter takes a mapper and a router as parameters, a caller builds those two first. The
 * fragment goes only to the router and the flags only to the presenter.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import app.continuation.PuzzleContinueStore
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader
import app.download.ImageDownloader
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import app.navigation.routers.PopupNavigator
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository

/**
 * Создаёт роутер, фабрику элементов списка и презентер экрана выбора паззлов.
 */
class ListPresenterFactory(
    private val coroutineScope: CoroutineScope,
    private val listenerFragment: Fragment,
    private val args: GameLaunchParams,
    private var isPackageCompleted: Boolean,
    private val isDeleteModeAvailable: Boolean,
) {
    /**
     * Wraps the given SubscribeManager in a new PuzzleListMapper. Nothing is cached, so two calls
     * give two separate mappers.
     */
    fun providePuzzleListMapper(subscribeManager: SubscribeManager): PuzzleListMapper {
        return PuzzleListMapper(subscribeManager)
    }

    /**
     * Takes twenty-seven services and returns a new PuzzleSelectorPresenterImpl on each call.
     * isPackageCompleted is a var, so the presenter gets whatever value the factory holds at the
     * moment of this call.
     */
    fun providePresenter(
        router: PopupNavigator,
        evritoApi: ApiServers,
        loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
        loadProductPicturePuzzle: LoadProductPicturePuzzle,
        packagesRepository: PuzzleRepository3,
        dataController: ShopRepository,
        getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
        subscribeManager: SubscribeManager,
        behaviourManager: BehaviourConfig,
        continueManager: PuzzleContinueStore,
        listPuzzleItemsFactory: PuzzleListMapper,
        imagesDownloadManager: ImageDownloader,
        vipAccountStorage: VipAccountStorage,
        cloudInteractor: PuzzlePackageRepository,
        adSettings: AdController2,
        collectEventManager: GameBoostController,
        adInteractor: PuzzleAvailabilityChecker2,
        offersManager: PurchaseState,
        marketController: MarketController,
        configFlowManager: EventRepository,
        tutorialInteractor: TutorialInteractor,
        packageDeleteRouter: PackageChangeListener,
        packagesDeleteManager: PackagesDeleteManager,
        isPackPurchasedByMoneyUseCase: PackageCodeValidator,
        coinsManager: CoinsManager,
        giftManager: PurchaseRepository2,
        maintenanceManager: MaintenanceManager
    ): PuzzleSelectorPresenter {
        // The thirty-one arguments are positional, so their order must match the
        // PuzzleSelectorPresenterImpl constructor. getSinglePuzzleModelsUseCase is passed before
        // dataController, the reverse of this method's parameter list. The factory's own scope,
        // args and two flags are placed in between the services. If two arguments of compatible
        // types swap places, the code still compiles.
        return PuzzleSelectorPresenterImpl(
            coroutineScope,
            args,
            router,
            evritoApi,
            loadSingleImagePuzzle,
            loadProductPicturePuzzle,
            packagesRepository,
            getSinglePuzzleModelsUseCase,
            dataController,
            subscribeManager,
            behaviourManager,
            continueManager,
            listPuzzleItemsFactory,
            isPackageCompleted,
            imagesDownloadManager,
            vipAccountStorage,
            cloudInteractor,
            adSettings,
            collectEventManager,
            adInteractor,
            offersManager,
            marketController,
            configFlowManager,
            tutorialInteractor,
            packageDeleteRouter,
            packagesDeleteManager,
            isDeleteModeAvailable,
            isPackPurchasedByMoneyUseCase,
            coinsManager,
            giftManager,
            maintenanceManager
        )
    }

    /**
     * Returns a new PackageSelectorRouterImpl built from the three navigation helpers plus the
     * fragment held by this factory. Its result is the router argument that providePresenter
     * expects.
     */
    fun provideRouter(
        navigation: ScreenNavigator2,
        coinsRouter: NotEnoughCoinsView,
        homePopupProvider: HomePopupProvider
    ): PopupNavigator {
        // listenerFragment is the only constructor value the router receives, and it goes third,
        // between coinsRouter and homePopupProvider.
        return PackageSelectorRouterImpl(navigation, coinsRouter, listenerFragment, homePopupProvider)
    }
}
