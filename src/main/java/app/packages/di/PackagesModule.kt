package app.packages.di

import android.content.Context
import androidx.fragment.app.Fragment
import app.device.DeviceInfo
import app.download.ImageDownloader
import app.packages.state.PackagesState
import app.packages.state2.PackagesViewState
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesNavigator
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesPresenter
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesTextProvider
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesTextProviderImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.AdElementsSource
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.AdPackageElementsProvider
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackageElements
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.MainPackagesDataSourceImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsRepository
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageOrderProvider
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CollectionSettingsStore
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CompletedPacksTutorial
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorTutorialPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorTutorialPresenterImpl
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import ordering.FooterOrderStrategy
import ordering.HeaderOrderStrategy
import ordering.OrderStrategy
import kotlinx.coroutines.CoroutineScope

/**
 * Per-screen values are fixed at construction. Every provider that needs the coroutine scope,
 * state, layout mode or fragment gets these same instances.
 */
class PackagesModule(
    private val coroutineScope: CoroutineScope,
    private val packagesState: PackagesState,
    private val screenShowMode: PackageLayoutMode,
    private val fragment: Fragment
) {


    /**
     * Used by the main data source. Download and failed-download elements both rank as HEADER and
     * are ordered by HeaderOrderStrategy. The two ranks and the strategy are kept on the same
     * side.
     */
    private class HeaderRankSettings : PackageOrderProvider {
        override fun provideDownloadElementRank(): ElementRank {
            return ElementRank.HEADER
        }

        override fun provideFailedDownloadElementRank(): ElementRank {
            return ElementRank.HEADER
        }

        override fun provideOrderStrategy(): OrderStrategy {
            return HeaderOrderStrategy()
        }
    }

    /**
     * Mirror of HeaderRankSettings for the assembled data source. Both element ranks are FOOTER,
     * with FooterOrderStrategy to match.
     */
    private class FooterRankSettings : PackageOrderProvider {
        override fun provideDownloadElementRank(): ElementRank {
            return ElementRank.FOOTER
        }

        override fun provideFailedDownloadElementRank(): ElementRank {
            return ElementRank.FOOTER
        }

        override fun provideOrderStrategy(): OrderStrategy {
            return FooterOrderStrategy()
        }
    }

    /**
     * This source is handed to the main data source, so it shares that source's element factory
     * when both come from the same graph.
     */
    fun provideAdPackagesCollectionInteractor(
        behaviourManager: BehaviourConfig,
        dataController: ShopRepository,
        packageElementsFactory: PackageElementFactory
    ): AdElementsSource {
        return AdPackageElementsProvider(
            behaviourManager,
            dataController,
            packageElementsFactory
        )
    }

    fun provideAssembledPackagesDataSource(
        basePackagesInteractor: BasePackagesInteractor,
        packageElementsFactory: PackageElementFactory,
        imagesDownloadManager: ImageDownloader
    ): PackageElementsRepository {
        // Holds no state, so creating a new one per call is harmless. It puts download rows at the
        // footer of the assembled list.
        val footerRankSettings = FooterRankSettings()
        return BasePackageElements(
            basePackagesInteractor,
            packageElementsFactory,
            imagesDownloadManager,
            footerRankSettings
        )
    }

    /**
     * Arguments to MainPackagesDataSourceImpl are positional. The rank settings go between
     * userPhotoManager and subscriptionOfferManager, so reordering the constructor means updating
     * this call.
     */
    fun provideMainPackagesDataSource(
        basePackagesInteractor: BasePackagesInteractor,
        packageElementsFactory: PackageElementFactory,
        adPackagesCollectionInteractor: AdElementsSource,
        vipAccountStorage: VipAccountChecker,
        imagesDownloadManager: ImageDownloader,
        downloadManager: PackDownloadManager3,
        failedDownloadRepository: FailedDownloadRepository,
        userPhotoManager: ActivationChecker,
        subscriptionOfferManager: SubscriptionOfferManager,
        deviceHelper: DeviceInfo,
        adsMediation: AdProvider,
        subscribeManager: SubscribeManager,
        startFlowSinglePuzzlesAbTest: StartFlowAbTest,
    ): PackageElementsManager {
        // Download and failed-download rows appear at the top of the main list, unlike the
        // assembled list, which puts them at the bottom.
        val headerRankSettings = HeaderRankSettings()
        return MainPackagesDataSourceImpl(
            basePackagesInteractor,
            packageElementsFactory,
            adPackagesCollectionInteractor,
            vipAccountStorage,
            imagesDownloadManager,
            downloadManager,
            failedDownloadRepository,
            userPhotoManager,
            headerRankSettings,
            subscriptionOfferManager,
            subscribeManager,
            startFlowSinglePuzzlesAbTest
        )
    }

    fun providePackageSelectorTutorialPresenter(
        tutorialInteractor: TutorialInteractor,
        packageSelectorManager: PackagesViewState
    ): PackageSelectorTutorialPresenter {
        // Shares this module's coroutine scope with the packages presenter.
        return PackageSelectorTutorialPresenterImpl(
            coroutineScope,
            tutorialInteractor,
            packageSelectorManager
        )
    }

    /**
     * The presenter receives both lists: the main source with header ranking and the assembled
     * source with footer ranking. Swapping the two parameters would swap which list gets which
     * ordering.
     */
    fun providePackagesPresenter(
        packagesSelectorSettings: CollectionSettingsStore,
        packagesRouter: PackagesNavigator,
        billingSystem: BillingSystem,
        failedDownloadRepository: FailedDownloadRepository,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        completedPackTutorialInteractor: CompletedPacksTutorial,
        subscriptionInteractor: SubscriptionProvider,
        imagesDownloadManager: ImageDownloader,
        cloudInteractor: CloudImageManager,
        packagesRepository: SocialPuzzleStore,
        vipAccountStorage: VipAccountChecker,
        lanviTec: LanviTec,
        packagesDeleteManager: PackageDeleter,
        downloadManager: PackDownloadManager3,
        mainPackagesDataSource: PackageElementsManager,
        assembledPackagesDataSource: PackageElementsRepository,
        packageSelectorManager: PackagesViewState,
        tutorialPresenter: PackageSelectorTutorialPresenter,
        behaviourManager: BehaviourConfig,
        adsMediation: AdProvider,
        packagesTextProvider: PackagesTextProvider,
    ): PackagesPresenter {
        // The module's scope, layout mode and state fill the first three positional arguments. The
        // rest follow the parameter order above and must match the PackagesPresenterImpl
        // constructor.
        return PackagesPresenterImpl(
            coroutineScope,
            screenShowMode,
            packagesState,
            packagesSelectorSettings,
            packagesRouter,
            billingSystem,
            failedDownloadRepository,
            evritoAnalyticsManager,
            completedPackTutorialInteractor,
            subscriptionInteractor,
            imagesDownloadManager,
            cloudInteractor,
            packagesRepository,
            vipAccountStorage,
            lanviTec,
            packagesDeleteManager,
            downloadManager,
            mainPackagesDataSource,
            assembledPackagesDataSource,
            packageSelectorManager,
            tutorialPresenter,
            behaviourManager,
            adsMediation,
            packagesTextProvider,
        )
    }

    fun providePackagesRouter(navigationListener: AppNavigator): PackagesNavigator {
        // Navigation is tied to the fragment given to this module, not to one passed per call.
        return PackagesNavigatorImpl(navigationListener, fragment)
    }

    fun providePackagesTextProvider(
        context: Context,
        vipAccountStorage: VipAccountChecker,
        startFlowSinglePuzzlesAbTest: StartFlowAbTest,
    ): PackagesTextProvider {
        return PackagesTextProviderImpl(context, vipAccountStorage, startFlowSinglePuzzlesAbTest)
    }

}
