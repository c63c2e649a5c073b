/*
 * Builds the package selector's presenter, its item factory and its popup router from
 * fragment-level values plus services the caller supplies. The constructor holds the coroutine
 * scope, listener fragment, selector params and two flags. providePuzzleSelectorRouter wires the
 * held fragment into the router. provideListPuzzleSelectorPresenter forwards the scope, params and
 * flags, together with every service, into the presenter. The factory and router methods return
 * exactly the types of the presenter method's listPuzzleItemsFactory and router parameters, so a
 * caller wiring all three builds those two first. Each provide call creates a new object, and
 * nothing is cached between calls.
 */
package app.navigation.di

import androidx.fragment.app.Fragment
import app.navigation.routers.DeletePackageRouter
import app.navigation.routers.PopupNavigator
import app.navigation.routers.PopupNavigatorImpl
import app.continuation.PuzzleContinueStore
import app.download.ImageDownloader
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorItemFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.ListPuzzleSelectorPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorParams
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorView
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.configflow.ConfigFlowRepository
import com.rentania.utils.maintenance.MaintenanceManager
import com.evrito.api.ApiServers
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor fixes the scope, fragment, params and delete-mode flag for every object this
 * module builds; only isPackageCompleted can change afterwards.
 */
class PackageSelectorModule2(
    private val coroutineScope: CoroutineScope,
    private val listenerFragment: Fragment,
    private val args: PackageSelectorParams,
    isPackageCompleted: Boolean,
    val isDeleteModeAvailable: Boolean
) {

    /**
     * Within this class it is read only when provideListPuzzleSelectorPresenter runs, and the
     * Boolean value is passed to the presenter at that moment, so setting it later does not reach
     * a presenter already built.
     */
    var isPackageCompleted = isPackageCompleted

    /**
     * Creates a new factory on each call; the result is the listPuzzleItemsFactory argument that
     * the presenter method expects.
     */
    fun provideListPuzzleItemsFactory(subscribeManager: SubscribeManager): PackageSelectorItemFactory {
        return PackageSelectorItemFactory(subscribeManager)
    }

    /**
     * Builds a new presenter on each call from the held scope, params and flags plus the given
     * services, and returns it typed as PackageSelectorView.
     */
    fun provideListPuzzleSelectorPresenter(
            router: PopupNavigator,
            evritoApi: ApiServers,
            loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
            loadProductPicturePuzzle: LoadProductPicturePuzzle,
            packagesRepository: SocialPuzzleStore,
            dataController: ShopRepository,
            getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
            subscribeManager: SubscribeManager,
            behaviourManager: BehaviourConfig,
            continueManager: PuzzleContinueStore,
            listPuzzleItemsFactory: PackageSelectorItemFactory,
            imagesDownloadManager: ImageDownloader,
            vipAccountStorage: VipAccountChecker,
            cloudInteractor: CloudImageManager,
            adSettings: AdSettings,
            collectEventManager: CollectEventManager,
            adInteractor: AdPolicy,
            offersManager: OffersManager,
            marketController: MarketController,
            configFlowManager: ConfigFlowRepository,
            tutorialInteractor: TutorialInteractor,
            packageDeleteRouter: DeletePackageRouter,
            packagesDeleteManager: PackageDeleter,
            coinsManager: CoinsManager,
            giftManager: PackGiftInteractor,
            maintenanceManager: MaintenanceManager
    ): PackageSelectorView {
        // The arguments are positional and must follow the presenter constructor's order, which
        // differs from this method's parameter list: the models loader comes before
        // dataController, and the completion flag sits between the items factory and the image
        // downloader.
        return ListPuzzleSelectorPresenterImpl(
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
                coinsManager,
                giftManager,
                maintenanceManager
        )
    }

    /**
     * Returns a new PopupNavigatorImpl that fits the presenter method's router parameter; the held
     * listenerFragment is the one value here that the caller does not pass in.
     */
    fun providePuzzleSelectorRouter(
            navigation: AppNavigator,
            coinsRouter: NotEnoughCoinsView,
            homePopupProvider: PopupDialogHost
    ): PopupNavigator {
        return PopupNavigatorImpl(
                navigation,
                coinsRouter,
                listenerFragment,
                homePopupProvider
        )
    }


}
