/*
 * Builds the showcase's data provider and manager entirely from dependencies the caller supplies.
 * The provider wraps the API servers, the local puzzle store, the shop repository and the feed
 * service. The manager takes that provider as its second argument, together with twenty other
 * services and a coroutine scope. The provider must therefore be built before the manager.
 */
package app.showcase.di

import android.content.Context

import app.device.DeviceInfo

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.showcase.ShowcaseDataProvider
import com.rentania.mpuzzle.android.showcase.ShowcaseDataProviderImpl
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.showcase.ShowcaseManagerImpl
import com.rentania.mpuzzle.android.showcase.UpdateProductPictures
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.api.ApiServers

import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state and caches nothing, so each call makes a new instance; sharing one provider or
 * manager depends on the caller reusing the result.
 */
class ShowcaseModule {
    /**
     * Takes the same ShopRepository and ApiServers types that provideShowcaseManager takes again,
     * so the provider and manager share those instances only when the caller passes the same
     * objects to both.
     */
    fun provideShowcaseDataProvider(
        context: Context,
        evritoApi: ApiServers,
        dbPackagesRepository: SocialPuzzleStore,
        dataController: ShopRepository,
        feedRepository: SocialFeedService
    ) : ShowcaseDataProvider = ShowcaseDataProviderImpl(
        context,
        evritoApi,
        dbPackagesRepository,
        dataController,
        feedRepository
    )

    /**
     * Forwards all twenty-two arguments to ShowcaseManagerImpl by position, in declaration order,
     * with the already built data provider second. Several parameter names differ from their
     * types: userPhotoManager is an ActivationChecker, vipAccountStorage is a VipAccountChecker,
     * and subscriptionInteractor is a SubscriptionProvider. Match arguments by type when wiring or
     * reordering.
     */
    fun provideShowcaseManager(
        appCoroutineScope: CoroutineScope,
        dataProvider: ShowcaseDataProvider,
        dataController: ShopRepository,
        vipAccountStorage: VipAccountChecker,
        subscribeManager: SubscribeManager,
        subscriptionInteractor: SubscriptionProvider,
        evritoApi: ApiServers,
        coinsManager: CoinsManager,
        basePackagesInteractor: BasePackagesInteractor,
        userPhotoManager: ActivationChecker,
        packageElementsFactory: PackageElementFactory,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        packDownloadProgressPublisher: PackDownloadEvents,
        tutorialInteractor: TutorialInteractor,
        billingSystem: BillingSystem,
        downloadManager: PackDownloadManager3,
        failedDownloadRepository: FailedDownloadRepository,
        subscriptionOfferManager: SubscriptionOfferManager,
        lanviTec: LanviTec,
        deviceHelper: DeviceInfo,
        adsMediation: AdProvider,
        updateProductPictures: UpdateProductPictures
    ) : ShowcaseManager = ShowcaseManagerImpl(
        appCoroutineScope,
        dataProvider,
        dataController,
        vipAccountStorage,
        subscribeManager,
        subscriptionInteractor,
        evritoApi,
        coinsManager,
        basePackagesInteractor,
        userPhotoManager,
        packageElementsFactory,
        evritoAnalyticsManager,
        packDownloadProgressPublisher,
        tutorialInteractor,
        billingSystem,
        downloadManager,
        failedDownloadRepository,
        subscriptionOfferManager,
        lanviTec,
        deviceHelper,
        adsMediation,
        updateProductPictures
    )
}
