package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.billing.VipAccountStorage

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
     * Returns a new mapper on every call; nothing is cached here.
     */
    fun providePuzzleListMapper(subscribeManager: SubscribeManager): PuzzleListMapper {
        return PuzzleListMapper(subscribeManager)
    }

    /**
     * Each call builds a new presenter that shares this factory's coroutineScope and args.
     * isPackageCompleted is passed by value, so later changes to the field do not reach an
     * existing presenter.
     */
    fun providePresenter(
        router: PackageSelectorRouter,
        evritoApi: BackendApi,
        loadSingleImagePuzzle: LoadSingleImagePuzzleUseCase,
        loadProductPicturePuzzle: LoadProductPicturePuzzleUseCase,
        packagesRepository: PuzzleRepository3,
        dataController: ShopRepository,
        getSinglePuzzleModelsUseCase: GetPuzzleModelsUseCase,
        subscribeManager: SubscribeManager,
        behaviourManager: PlayerController2,
        continueManager: ContinueManager,
        listPuzzleItemsFactory: PuzzleListMapper,
        imagesDownloadManager: ImagesDownloadManager,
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
        coinsManager: RewardListener5,
        giftManager: PurchaseRepository2,
        maintenanceManager: MaintenanceManager
    ): PuzzleSelectorPresenter {
        // Arguments are positional and their order differs from this method's own.
        // getSinglePuzzleModelsUseCase goes before dataController, and the constructor values
        // isPackageCompleted and isDeleteModeAvailable are inserted. Any reordering must follow
        // the constructor signature.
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

    fun provideRouter(
        navigation: ScreenNavigator2,
        coinsRouter: CoinsRouter,
        homePopupProvider: HomePopupProvider
    ): PackageSelectorRouter {
        // The router gets the listenerFragment given to this factory, not one passed to this
        // method.
        return PackageSelectorRouterImpl(navigation, coinsRouter, listenerFragment, homePopupProvider)
    }
}
