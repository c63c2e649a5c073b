/*
 * Builds the purchase, download, navigation and tutorial objects by hand. Most functions take
 * their dependencies as parameters, construct one implementation and return it as an interface or
 * base type. The module has no fields, so it keeps no state between calls. BillingSystem's
 * constructor takes PurchaseItemsProvider, RefundHandler and both event senders. BillingSystem is
 * then an argument to PurchaseSessionStarter, the gift scheduler, the BraneDor provider and each
 * purchase handler. PurchaseManagerImpl, returned as PackDownloadManager3, takes billing, every
 * handler and the storage objects, and the caller decides which of these are shared instances.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import android.content.Context
import com.rentania.mpuzzle.android.billing.RefundHandlerImpl
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManagerImpl
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.market.api.DataController
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import com.rentania.logging.FileLogger
import com.evrito.feature.velvodor.domain.GiftScheduler
import app.receipt.GoldPackStorage
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCaseImpl
import com.rentania.mpuzzle.android.billing.RefundHandler
import com.evrito.feature.remotelogger.RemoteLogger
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.evrito.feature.talretix.domain.TalreTixManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.billing.handlers.VerifyCoinsUseCase
import com.rentania.mpuzzle.android.billing.handlers.VerifyCoinsUseCaseImpl
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService

/**
 * Each provide method builds a new instance on every call, except provideActivityHolder. Sharing
 * one instance is up to the caller. Build order follows the parameter lists. BillingSystem needs
 * RefundHandler, PurchaseItemsProvider, ProductWasPurchasedUseCase, SendSubscribeEvent and
 * PurchaseEventUseCase to exist first. Every purchase handler needs BillingSystem, so
 * PackDownloadManager3 is built last.
 */
internal class FeatureModule {

    /**
     * ActivityHolderImpl is referenced without a constructor call, so each call hands back that
     * same object, and every consumer of ActivityHolder sees one shared holder.
     */
    fun provideActivityHolder(): ActivityHolder {
        return ActivityHolderImpl
    }

    /**
     * Wraps the given Context in a ContextValueSource and exposes it only as a LongValuesSource;
     * the wrapper keeps whichever Context the caller passes.
     */
    fun provideContextHelper(
        context: Context
    ): LongValuesSource {
        return ContextValueSource(
            context,
        )
    }


    /**
     * The LoggingConfig received as fileLogger is not passed on directly: it is wrapped in
     * LoggingConfig.FileLogger with the tag "BillingSystem". Every other argument goes to
     * BillingSystemImpl unchanged and in parameter order, so a constructor change must keep the
     * positions matched.
     */
    fun provideBillingSystem(
        appContext: Context,
        activityProvider: ActivityHolder,
        settings: AdSettings,
        remoteLogger: RemoteLogger,
        collectEventManager: CollectEventManager,
        purchaseItemsProvider: PurchaseItemsProvider,
        fileLogger: LoggingConfig,
        recipeEventManager: RecipeEventService,
        refundHandler: RefundHandler,
        productWasPurchasedUseCase: ProductWasPurchasedUseCase,
        subscribeManager: SubscribeManager,
        sendSubscribeEvent: SendSubscribeEvent,
        sendPurchaseProductEvent: PurchaseEventUseCase
    ): BillingSystem {
        return BillingSystemImpl(
            appContext,
            activityProvider,
            settings,
            remoteLogger,
            collectEventManager,
            purchaseItemsProvider,
            LoggingConfig.FileLogger("BillingSystem", fileLogger),
            recipeEventManager,
            refundHandler,
            productWasPurchasedUseCase,
            subscribeManager,
            sendSubscribeEvent,
            sendPurchaseProductEvent
        )
    }
  

    
    
    /**
     * Returns CompletedPacksManagerImpl as a SessionController, built from the app settings and
     * the packages repository.
     */
    fun providePackagesLoader(
        appSettings: AppSettings,
        dbPackagesRepository: PackagesRepository

    ): SessionController {
        return CompletedPacksManagerImpl(
            appSettings,
            dbPackagesRepository,
        )
    }

    /**
     * Needs an existing BillingSystem, so it can only be called after provideBillingSystem. Its
     * result is a parameter to the BraneDor, discount, pack and tier purchase handlers and to the
     * purchase manager.
     */
    fun providePurchasedPacksDownloader(
        downloadManager: DownloadManager,
        billingSystem: BillingSystem
    ): PurchaseSessionStarter {
        return PurchaseSessionStarter(
            downloadManager,
            billingSystem
        )
    }

    /**
     * Binds a FragmentNavigator to the AdsIds.content_container id and the activity holder, so
     * fragments it shows go into that container of whatever activity the holder currently refers
     * to.
     */
    fun provideContentContainer(activity: ActivityHolder): FeatureApi {
        return FragmentNavigator(
            AdsIds.content_container,
            activity
        )
    }


    /**
     * ScreenNavigationFactory takes no arguments, so each call yields an independent
     * PopupNavigator.
     */
    fun provideLoadingIndicator(): PopupNavigator {
        return ScreenNavigationFactory(

        )
    }

    /**
     * GiftSchedulerImpl receives the app-wide coroutine scope, together with billing and the
     * download manager.
     */
    fun provideDownloadCoordinator(
        appCoroutineScope: AppCoroutineScope,
        billingSystem: BillingSystem,
        downloadManager: DownloadManager
    ): GiftScheduler {
        return GiftSchedulerImpl(
            appCoroutineScope,
            billingSystem,
            downloadManager
        )
    }

    /**
     * Returns BraneDorPurchaseHandlerImpl, the value providePurchaseManager expects as
     * handleBraneDorPurchase. It also takes CoinsManager, which the other pack handlers do not.
     */
    fun provideBraneDorPurchaseHandler(
        billingSystem: BillingSystem,
        purchasedPacksDownloader: PurchaseSessionStarter,
        braneDorManager: BraneDorManager,
        offersManager: OffersManager,
        coinsManager: CoinsManager,
        missionsNotifier: MissionsNotifier,
    ): BraneDorPurchaseHandler {
        return BraneDorPurchaseHandlerImpl(
            billingSystem,
            purchasedPacksDownloader,
            braneDorManager,
            offersManager,
            coinsManager,
            missionsNotifier
        )
    }


    /**
     * Returned as PurchaseHandler. providePurchaseManager takes this value as
     * handleDiscountPackPurchase, so any other PurchaseHandler passed there would take its place.
     */
    fun provideDiscountPackPurchaseHandler(
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        purchasedPacksDownloader: PurchaseSessionStarter,
        dataController: DataController,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcSPPointsUseCase,
        missionsNotifier: MissionsNotifier
    ): PurchaseHandler {
        return DiscountPackPurchaseHandler(
            billingSystem,
            offersManager,
            purchasedPacksDownloader,
            dataController,
            beldaVexManager,
            calcSPPointsUseCase,
            missionsNotifier
        )
    }

    /**
     * Takes the same nine parameters, in the same order, as provideTierPackPurchaseHandler; only
     * the implementation class and the return type (HandlePackPurchase) differ. PackUnlockService
     * comes from providePackagePurchaseProvider and must be built first.
     */
    fun providePackPurchaseHandler(
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        missionsNotifier: MissionsNotifier,
        packagePurchaseProvider: PackUnlockService,
        purchasedPacksDownloader: PurchaseSessionStarter,
        productWasPurchased: ProductWasPurchasedUseCase,
        dataController: DataController,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcSPPointsUseCase
    ): HandlePackPurchase {
        return PackPurchaseHandler(
            billingSystem,
            offersManager,
            missionsNotifier,
            packagePurchaseProvider,
            purchasedPacksDownloader,
            productWasPurchased,
            dataController,
            beldaVexManager,
            calcSPPointsUseCase
        )

    }

    /**
     * SubscriptionPurchaseHandler receives the navigation EventStream. provideVerifyCoinsUseCase
     * takes an EventStream as well, so both can share one stream if the caller passes the same
     * instance.
     */
    fun provideSubscriptionPurchaseHandler(
        subscribeManager: SubscribeManager,
        billingSystem: BillingSystem,
        backendApi: ApiServers,
        offersManager: OffersManager,
        navigationEventsProvider: EventStream,
    ): HandleSubscriptionPurchase {
        return SubscriptionPurchaseHandler(
            subscribeManager,
            billingSystem,
            backendApi,
            offersManager,
            navigationEventsProvider
        )
    }

    /**
     * The result is a PurchaseListener, which providePurchaseManager takes as
     * handleTierPackPurchase.
     */
    fun provideTierPackPurchaseHandler(
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        missionsNotifier: MissionsNotifier,
        packagePurchaseProvider: PackUnlockService,
        purchasedPacksDownloader: PurchaseSessionStarter,
        productWasPurchased: ProductWasPurchasedUseCase,
        dataController: DataController,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcSPPointsUseCase
    ): PurchaseListener {
       return TierPackPurchaseHandler(
            billingSystem,
            offersManager,
            missionsNotifier,
            packagePurchaseProvider,
            purchasedPacksDownloader,
            productWasPurchased,
            dataController,
            beldaVexManager,
            calcSPPointsUseCase
        )
    }


    /**
     * Returns PackageCodeValidator, typed as CodeValidator, whose only dependency is the
     * DataController.
     */
    fun provideBeldaVexLocalDataSource(
        dataController: DataController
    ): CodeValidator {
        return PackageCodeValidator(
            dataController
        )
    }

    /**
     * PackUnlockService is a concrete class, built here and returned under its own type, with no
     * interface between it and the pack and tier handlers that take it.
     */
    fun providePackagePurchaseProvider(
        packagesRepository: PackagesRepository,
        dataController: DataController,
        subscribeManager: SubscribeManager
    ): PackUnlockService {
        return PackUnlockService(
            packagesRepository,
            dataController,
            subscribeManager
        )
    }

    /**
     * ProductWasPurchasedUseCase is needed by BillingSystem, the pack and tier handlers and the
     * purchase manager. Each call builds a new one, so sharing one instance means calling this
     * once and passing the result to all of them.
     */
    fun provideProductWasPurchasedUseCase(
        dataController: DataController
    ): ProductWasPurchasedUseCase {
        return ProductWasPurchasedUseCaseImpl(
            dataController
        )
    }

    /**
     * Needs BillingSystem, PurchaseSessionStarter and all five purchase handlers, so it must be
     * called after their providers.
     */
    fun providePurchaseManager(
        billingSystem: BillingSystem,
        purchasedPacksDownloader: PurchaseSessionStarter,
        offersManager: OffersManager,
        talreTixManager: TalreTixManager,
        boostsManager: BoostsManager,
        recipeEventManager: RecipeEventService,
        collectEventManager: CollectEventManager,
        verifyCoinsUseCase: VerifyCoinsUseCase,
        savedPurchasesProvider: SavedPurchasesProvider,
        goldPackStorage: GoldPackStorage,
        beldaVexManager: BeldaVexManager,
        belvaDorManager: BelvaDorManager,
        handleBraneDorPurchase: BraneDorPurchaseHandler,
        handlePackPurchase: HandlePackPurchase,
        handleTierPackPurchase: PurchaseListener,
        productWasPurchasedUseCase: ProductWasPurchasedUseCase,
        premiumAccountStorage: PremiumAccountStorage,
        handleSubscriptionPurchase: HandleSubscriptionPurchase,
        handleDiscountPackPurchase: PurchaseHandler,
        lanviTec: LanviTec,
        blackFridayManager: BlackFridayManager,
        missionsNotifier: MissionsNotifier,
        noIntersAnalyticsManager: NoIntersAnalyticsManager
    ): PackDownloadManager3 {
        // Arguments are positional, and the order here differs from the parameter list:
        // handleDiscountPackPurchase goes right after handleTierPackPurchase, ahead of
        // productWasPurchasedUseCase, premiumAccountStorage and handleSubscriptionPurchase. Any
        // reordering of either list must keep each value in the constructor slot it fills now.
        return PurchaseManagerImpl(
            billingSystem,
            purchasedPacksDownloader,
            offersManager,
            talreTixManager,
            boostsManager,
            recipeEventManager,
            collectEventManager,
            verifyCoinsUseCase,
            savedPurchasesProvider,
            goldPackStorage,
            beldaVexManager,
            belvaDorManager,
            handleBraneDorPurchase,
            handlePackPurchase,
            handleTierPackPurchase,
            handleDiscountPackPurchase,
            productWasPurchasedUseCase,
            premiumAccountStorage,
            handleSubscriptionPurchase,
            lanviTec,
            blackFridayManager,
            missionsNotifier,
            noIntersAnalyticsManager
        )

    }

    /**
     * PurchaseItemsProvider feeds BillingSystem, so OffersManager and BeldaVexManager must be
     * ready before billing is built.
     */
    fun providePurchaseItemsProvider(
        offersManager: OffersManager,
        beldaVexManager: BeldaVexManager
    ): PurchaseItemsProvider {
        return PurchaseItemsProviderImpl(offersManager, beldaVexManager)
    }

    /**
     * BraneDorProviderImpl needs BillingSystem, so it also depends on the whole billing build
     * order.
     */
    fun provideBraneDorProvider(
        billingSystem: BillingSystem,
        braneDorManager: BraneDorManager
    ): BraneDorProvider {
        return BraneDorProviderImpl(billingSystem, braneDorManager)
    }

    /**
     * GoldPackStorage, SavedPurchasesProvider and PremiumAccountStorage are also parameters of
     * providePurchaseManager, and GoldPackStorage of provideSendPurchaseProductEvent. Refunds only
     * act on the same stored state as purchases when the caller passes the same instances to each.
     */
    fun provideRefundHandler(
        backendApi: ApiServers,
        goldPackStorage: GoldPackStorage,
        appSettings: AppSettings,
        savedPurchaseProvider: SavedPurchasesProvider,
        premiumAccountStorage: PremiumAccountStorage,
        backendAnalyticsManager: BackendAnalyticsManager
    ): RefundHandler {
        return RefundHandlerImpl(
            backendApi,
            goldPackStorage,
            appSettings,
            savedPurchaseProvider,
            premiumAccountStorage,
            backendAnalyticsManager
        )
    }

    /**
     * Has no dependencies, and every call returns a separate provider. RefundHandler and
     * PackDownloadManager3 only see the same saved purchases if the caller passes both one instance.
     */
    fun provideSavedPurchasesProvider(): SavedPurchasesProvider {
        return SavedPurchasesProviderImpl()
    }

    /**
     * Builds the PurchaseEventSender that provideBillingSystem takes as sendPurchaseProductEvent,
     * so this must run before billing is built.
     */
    fun provideSendPurchaseProductEvent(
        context: Context,
        backendApi: ApiServers,
        baseAnalyticsManager: BaseAnalyticsManager,
        backendAnalyticsManager: BackendAnalyticsManager,
        behaviourManager: BehaviourManager,
        goldPackStorage: GoldPackStorage
    ): PurchaseEventUseCase {
        return PurchaseEventSender(
            context,
            backendApi,
            baseAnalyticsManager,
            backendAnalyticsManager,
            behaviourManager,
            goldPackStorage
        )
    }

    /**
     * The returned PurchaseTracker is passed to provideBillingSystem as sendSubscribeEvent. It
     * uses SubscribeManager, which billing also takes directly.
     */
    fun provideSendSubscribeEvent(
        subscribeManager: SubscribeManager,
        baseAnalyticsManager: BaseAnalyticsManager
    ): SendSubscribeEvent {
        return PurchaseTracker(
            subscribeManager,
            baseAnalyticsManager
        )
    }

    /**
     * TutorialInteractorImpl needs the TutorialsSettings from provideTutorialsSettings, plus both
     * the synchronous AppSettings and the AsyncSettings store.
     */
    fun provideOnboardingManager(
        dbPackagesRepository: PackagesRepository,
        tutorialsSettings: TutorialsSettings,
        appSettings: AppSettings,
        backendAnalyticsManager: BackendAnalyticsManager,
        appDataStore: AsyncSettings
    ): TutorialInteractor {
        return TutorialInteractorImpl(
            dbPackagesRepository,
            tutorialsSettings,
            appSettings,
            backendAnalyticsManager,
            appDataStore
        )
    }

    /**
     * TutorialsSettingsImpl keeps the Context it is given.
     */
    fun provideTutorialsSettings(
        context: Context
    ): TutorialsSettings {
        return TutorialsSettingsImpl(
            context
        )
    }

    /**
     * The result is the verifyCoinsUseCase argument of providePurchaseManager, so it must be built
     * before the purchase manager.
     */
    fun provideVerifyCoinsUseCase(
        backendApi: ApiServers,
        coinsManager: CoinsManager,
        backendAnalyticsManager: BackendAnalyticsManager,
        achievementsManager: AchievementsManager,
        navigationEventsProvider: EventStream
    ): VerifyCoinsUseCase {
        return VerifyCoinsUseCaseImpl(
            backendApi,
            coinsManager,
            backendAnalyticsManager,
            achievementsManager,
            navigationEventsProvider
        )
    }
}
