/*
 * Factory methods that build the showcase data source and the showcase manager from dependencies
 * supplied by the caller. Neither method keeps state, and each call builds a new instance. Because
 * the return type of createDataProvider matches the dataProvider parameter of
 * createSessionManager, its result can be passed into the second method.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.market.downloader.PackDownloadProgressPublisher
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.showcase.ShowcaseManagerImpl
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor

class ConversionRewardModule {

    /**
     * Returns a ShowcaseDataSource typed as PuzzleRepository. evritoApi is passed on under the
     * name api, and the other arguments keep their names.
     */
    fun createDataProvider(
        context: Context,
        evritoApi: ServerApi,
        dbPackagesRepository: PackagesRepository,
        dataController: ShopRepository,
        feedRepository: FeedRepository,
    ): PuzzleRepository =
        ShowcaseDataSource(
            context = context,
            api = evritoApi,
            dbPackagesRepository = dbPackagesRepository,
            dataController = dataController,
            feedRepository = feedRepository,
        )

    /**
     * Forwards all twenty-three parameters by name to ShowcaseManagerImpl and returns it typed as
     * ShowcaseManager. Because the arguments are named, reordering the parameters here cannot swap
     * two of the same type.
     */
    fun createSessionManager(
        appCoroutineScope: CoroutineScope,
        dataProvider: PuzzleRepository,
        dataController: ShopRepository,
        vipAccountStorage: Router2,
        subscribeManager: SubscribeManager,
        subscriptionInteractor: ProductRepository,
        evritoApi: ServerApi,
        coinsManager: CoinsManager,
        basePackagesInteractor: ProductSource,
        userPhotoManager: UserPhotoManager,
        packageElementsFactory: PageItemFactory,
        evritoAnalyticsManager: AnalyticsManager,
        packDownloadProgressPublisher: PackDownloadProgressPublisher,
        tutorialInteractor: TutorialInteractor,
        billingSystem: BillingSystem2,
        downloadManager: PurchaseManager,
        failedDownloadRepository: CodeRepository,
        subscriptionOfferManager: SnapshotStore,
        lanviTec: LanviTec,
        marketController: MarketController,
        deviceHelper: DeviceHelper,
        adsMediation: AdsMediation,
        updateProductPictures: SuspendAction3,
    ): ShowcaseManager =
        ShowcaseManagerImpl(
            appCoroutineScope = appCoroutineScope,
            dataProvider = dataProvider,
            dataController = dataController,
            vipAccountStorage = vipAccountStorage,
            subscribeManager = subscribeManager,
            subscriptionInteractor = subscriptionInteractor,
            evritoApi = evritoApi,
            coinsManager = coinsManager,
            basePackagesInteractor = basePackagesInteractor,
            userPhotoManager = userPhotoManager,
            packageElementsFactory = packageElementsFactory,
            evritoAnalyticsManager = evritoAnalyticsManager,
            packDownloadProgressPublisher = packDownloadProgressPublisher,
            tutorialInteractor = tutorialInteractor,
            billingSystem = billingSystem,
            downloadManager = downloadManager,
            failedDownloadRepository = failedDownloadRepository,
            subscriptionOfferManager = subscriptionOfferManager,
            lanviTec = lanviTec,
            marketController = marketController,
            deviceHelper = deviceHelper,
            adsMediation = adsMediation,
            updateProductPictures = updateProductPictures,
        )
}
