/*
 * Builds the collaborators of the packages screen, feeding the coroutine scope, packages state,
 * show mode and fragment given at construction into the objects that need them. The data-source
 * creators fix placement: assembled packages get a FooterPlacementConfig, main packages a
 * HeaderPlacementConfig. The creators consume each other's results, so callers create the element
 * provider before the main data source, and the router, text provider, both data sources and
 * tutorial presenter before the packages presenter. Each call returns a new instance.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/**
 * These values are held for the factory's lifetime and shared by the presenters and router it
 * creates.
 */
class PackagesComponentFactory(
    private val coroutineScope: CoroutineScope,
    private val packagesState: PackagesState,
    private val screenShowMode: ScreenShowMode,
    private val fragment: Fragment
) {

    /**
     * Its result is the adPackagesCollectionInteractor that createMainPackagesDataSource takes.
     */
    fun createPackageElementsProvider(
        behaviourManager: PlayerController2,
        dataController: ShopRepository,
        packageElementsFactory: PageItemFactory
    ): AdPackagesCollectionInteractor {
        return PackageElementsProvider(
            behaviourManager,
            dataController,
            packageElementsFactory
        )
    }

    fun createAssembledPackagesDataSource(
        basePackagesInteractor: ProductSource,
        packageElementsFactory: PageItemFactory,
        imagesDownloadManager: ImagesDownloadManager
    ): BaseMarker4 {
        // A new FooterPlacementConfig per source places assembled packages in the footer rank.
        return AssembledPackagesDataSource(
            basePackagesInteractor,
            packageElementsFactory,
            imagesDownloadManager,
            FooterPlacementConfig()
        )
    }

    fun createMainPackagesDataSource(
        basePackagesInteractor: ProductSource,
        packageElementsFactory: PageItemFactory,
        adPackagesCollectionInteractor: AdPackagesCollectionInteractor,
        vipAccountStorage: VipAccountStorage,
        imagesDownloadManager: ImagesDownloadManager,
        downloadManager: PurchaseManager,
        failedDownloadRepository: CodeRepository,
        userPhotoManager: UserPhotoManager,
        subscriptionOfferManager: SnapshotStore,
        deviceHelper: DeviceHelper,
        adsMediation: AdsMediation,
        subscribeManager: SubscribeManager,
        startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest
    ): PackageElementsDataSource {
        // Argument order must match the MainPackagesDataSource constructor; a
        // HeaderPlacementConfig is inserted as the ninth argument, right after userPhotoManager.
        return MainPackagesDataSource(
            basePackagesInteractor,
            packageElementsFactory,
            adPackagesCollectionInteractor,
            vipAccountStorage,
            imagesDownloadManager,
            downloadManager,
            failedDownloadRepository,
            userPhotoManager,
            HeaderPlacementConfig(),
            subscriptionOfferManager,
            subscribeManager,
            startFlowSinglePuzzlesAbTest

        )
    }

    fun createTutorialPresenter(
        tutorialInteractor: TutorialInteractor,
        packageSelectorManager: SettingsStateHolder
    ): TutorialView2 {
        // The tutorial presenter gets the same factory coroutine scope that the packages presenter
        // receives.
        return TutorialPresenter(
            coroutineScope,
            tutorialInteractor,
            packageSelectorManager
        )
    }

    fun createPackagesPresenter(
        packagesSelectorSettings: CollectionSettingsStore,
        packagesRouter: PackagesRouter,
        billingSystem: BillingSystem2,
        failedDownloadRepository: CodeRepository,
        evritoAnalyticsManager: AnalyticsManager,
        completedPackTutorialInteractor: FocusController,
        subscriptionInteractor: ProductRepository,
        imagesDownloadManager: ImagesDownloadManager,
        cloudInteractor: PuzzlePackageRepository,
        packagesRepository: PuzzleRepository3,
        vipAccountStorage: VipAccountStorage,
        lanviTec: LanviTec,
        packagesDeleteManager: PackagesDeleteManager,
        downloadManager: PurchaseManager,
        mainPackagesDataSource: PackageElementsDataSource,
        assembledPackagesDataSource: BaseMarker4,
        packageSelectorManager: SettingsStateHolder,
        tutorialPresenter: TutorialView2,
        behaviourManager: PlayerController2,
        adsMediation: AdsMediation,
        packagesTextProvider: PackagesTextProvider
    ): PackListView {
        // The factory's scope, show mode and packages state go first, then each parameter in its
        // declared order, so a new parameter must be added at the matching constructor position.
        return PackagesPresenter(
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
            packagesTextProvider
        )
    }

    fun createPackagesRouter(navigationListener: ScreenNavigator2): PackagesRouter {
        // The router is bound to the factory's fragment together with the navigation listener.
        return PackagesRouterImpl(navigationListener, fragment)
    }

    fun createPackagesTextProvider(
        context: Context,
        vipAccountStorage: VipAccountStorage,
        startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest
    ): PackagesTextProvider {
        // Only the passed context, VIP storage and A/B test reach the text provider; none of the
        // factory's own fields are used.
        return PackagesTextProvider2(
            context,
            vipAccountStorage,
            startFlowSinglePuzzlesAbTest
        )
    }
}
