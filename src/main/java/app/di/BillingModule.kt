/*
 * Builds the billing and purchase object graph: each method takes already-built collaborators and
 * returns one new implementation, typed as its interface. Data flows upward from ProductIds (built
 * from the offers and BeldaVex managers), RefundHandler, ProductWasPurchasedUseCase and the two
 * event senders into GooglePlayBillingSystem. The resulting BillingSystem then feeds
 * PurchaseDownloader, every purchase-type handler, the BraneDor price refresher and the gift
 * scheduler. Those handlers are built separately and all handed to providePurchaseHandler, which
 * combines them into one PurchasesListener. The class holds no state, so whoever calls these
 * methods must build each argument first and reuse a result wherever one shared instance is
 * wanted.
 */
package app.di

import android.content.Context
import app.belvador.BelvaDorManager
import app.di5.CurrentActivityHolder
import app.receipt.GoldPackStorage
import app.rewards.ActivityProvider
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigatorImpl
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.FailedPurchaseStore
import com.rentania.mpuzzle.android.billing.GooglePlayBillingSystem
import com.rentania.mpuzzle.android.billing.InAppIdProvider
import com.rentania.mpuzzle.android.billing.InAppIdResolver
import com.rentania.mpuzzle.android.billing.ProductIds
import com.rentania.mpuzzle.android.billing.ProductIdsExtended
import com.rentania.mpuzzle.android.billing.PurchaseDownloader
import com.rentania.mpuzzle.android.billing.RefundHandler
import com.rentania.mpuzzle.android.billing.RefundHandlerImpl
import com.rentania.mpuzzle.android.billing.SharedPrefsFailedPurchaseStore
import com.rentania.mpuzzle.android.billing.handlers.HandleBraneDorPurchaseUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.HandleDiscountPackPurchaseUseCase
import com.rentania.mpuzzle.android.billing.handlers.HandleDiscountPackPurchaseUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.HandlePackPurchaseUseCase
import com.rentania.mpuzzle.android.billing.handlers.HandlePackPurchaseUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.HandlePurchaseUseCase
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler2
import com.rentania.mpuzzle.android.billing.handlers.HandleSubscriptionPurchaseUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandlerImpl
import com.rentania.mpuzzle.android.billing.handlers.PurchasesListener
import com.rentania.mpuzzle.android.billing.handlers.SendProductPurchaseEventUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEventUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.TierPackPurchaseUseCaseImpl
import com.rentania.mpuzzle.android.billing.handlers.VerifyCoinsUseCase
import com.rentania.mpuzzle.android.billing.handlers.VerifyCoinsUseCaseImpl
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManagerImpl
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.constansts.TutorialSettings
import com.rentania.mpuzzle.android.constansts.TutorialSettingsImpl
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.interactor.TutorialInteractorImpl
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.SubscribePackUnlocker
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.providers.NavigationEventBus
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.InstallTimeProvider
import com.rentania.utils.AppInstallTimeProviderImpl
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.api.ApiServers
import com.evrito.feature.talretix.domain.TalreTixManager
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.velvodor.domain.GiftScheduler
import com.evrito.feature.velvodor.domain.GiftSchedulerImpl
import com.evrito.feature.remotelogger.RemoteLogger
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase
import com.evrito.feature.beldavex.domain.BeldaVexManager
import branedor.RefreshBraneDorPriceUseCaseImpl
import analytics.NoInterEventSender
import kotlinx.coroutines.CoroutineScope

/**
 * Empty constructor and no fields. Apart from provideActivityProvider, each method constructs a
 * new object on every call, so two calls give two independent instances.
 */
class BillingModule() {


    /**
     * Built with no arguments. Both providePurchaseHandler and provideRefundHandler take a
     * FailedPurchaseStore, and they see the same records only if the caller passes them the same
     * result of this method.
     */
    fun provideSavedPurchasesProvider(): FailedPurchaseStore {
        return SharedPrefsFailedPurchaseStore()
    }

    /**
     * Only wraps the given Context. Which Context is passed, application or activity, is decided
     * by the caller.
     */
    fun provideAppInstallTimeProvider(context: Context): InstallTimeProvider =
        AppInstallTimeProviderImpl(context)


    /**
     * The container id is fixed to AppResourceIds.content_container, so every fragment this
     * navigator places goes into that one container of whatever activity the ActivityProvider
     * supplies.
     */
    fun provideFragmentRouter(
        activity: ActivityProvider
    ): FragmentNavigator {
        // The ActivityProvider is passed through unchanged. Pairing it with
        // provideActivityProvider gives the navigator the shared CurrentActivityHolder.
        return FragmentNavigatorImpl(AppResourceIds.content_container, activity)
    }

    /**
     * Returns a new DialogNavigatorImpl built without arguments, typed as DialogNavigator.
     */
    fun provideFragmentTransationParamsProvider(): DialogNavigator {
        return DialogNavigatorImpl()
    }

    /**
     * Returns the CurrentActivityHolder object itself rather than a new instance, so every
     * consumer, including the billing system and the fragment navigator, reads the same holder.
     */
    fun provideActivityProvider(): ActivityProvider = CurrentActivityHolder

    /**
     * handleTierPackPurchase is typed as the general HandlePurchaseUseCase, and
     * handleBraneDorPurchase as PurchaseHandler. Whatever satisfies those two types is what
     * this handler uses for tier packs and conversion offers.
     */
    fun providePurchaseHandler(
        billingSystem: BillingSystem,
        purchasedPacksDownloader: PurchaseDownloader,
        offersManager: OffersManager,
        talreTixManager: TalreTixManager,
        boostsManager: BoostsManager,
        recipeEventManager: RecipeEventService,
        collectEventManager: CollectEventManager,
        verifyCoinsUseCase: VerifyCoinsUseCase,
        savedPurchasesProvider: FailedPurchaseStore,
        goldPackStorage: GoldPackStorage,
        beldaVexManager: BeldaVexManager,
        belvaDorManager: BelvaDorManager,
        handleBraneDorPurchase: PurchaseHandler,
        handlePackPurchase: PurchaseHandler2,
        handleTierPackPurchase: HandlePurchaseUseCase,
        productWasPurchasedUseCase: ProductWasPurchasedUseCase,
        premiumAccountStorage: PremiumAccountStorage,
        handleSubscriptionPurchase: HandlePackPurchaseUseCase,
        handleDiscountPackPurchase: HandleDiscountPackPurchaseUseCase,
        lanviTec: LanviTec,
        blackFridayManager: BlackFridayManager,
        missionsNotifier: MissionEventBus,
        noIntersAnalyticsManager: NoInterEventSender,
    ): PurchasesListener {
        // Arguments are positional, so they must follow PurchaseHandlerImpl's constructor order.
        // That order differs from this method's parameter list: handleDiscountPackPurchase comes
        // right after handleTierPackPurchase, ahead of productWasPurchasedUseCase.
        // handlePackPurchase (PurchaseHandler2) comes from provideHandlePackPurchaseUseCase.
        // handleSubscriptionPurchase is typed HandlePackPurchaseUseCase and comes from
        // provideHandleSubscriptionPurchaseUseCase.
        return PurchaseHandlerImpl(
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
     * The refund handler shares GoldPackStorage, FailedPurchaseStore and PremiumAccountStorage
     * with providePurchaseHandler. It must exist before the billing system, because
     * provideBillingSystem takes it as a parameter.
     */
    fun provideRefundHandler(
        evritoApi: ApiServers,
        goldPackStorage: GoldPackStorage,
        appSettings: GameSettings,
        savedPurchaseProvider: FailedPurchaseStore,
        premiumAccountStorage: PremiumAccountStorage,
        evritoAnalyticsManager: EvritoAnalyticsManager

    ): RefundHandler {
        // Positional arguments, passed in the same order as this method's parameters.
        return RefundHandlerImpl(
            evritoApi,
            goldPackStorage,
            appSettings,
            savedPurchaseProvider,
            premiumAccountStorage,
            evritoAnalyticsManager
        )
    }

    /**
     * None of this method's parameters depends on BillingSystem, so the billing system can be
     * built before the many providers below that take it. ProductIds, RefundHandler,
     * ProductWasPurchasedUseCase, SendSubscribeEvent and PurchaseEventHandler all have to be
     * created first.
     */
    fun provideBillingSystem(
        appContext: Context,
        activityProvider: ActivityProvider,
        settings: AdSettings,
        remoteLogger: RemoteLogger,
        collectEventManager: CollectEventManager,
        purchaseItemsProvider: ProductIds,
        fileLogger: FileLogger,
        recipeEventManager: RecipeEventService,
        refundHandler: RefundHandler,
        productWasPurchasedUseCase: ProductWasPurchasedUseCase,
        subscribeManager: SubscribeManager,
        sendSubscribeEvent: SendSubscribeEvent,
        sendPurchaseProductEvent: PurchaseEventHandler,
    ): BillingSystem {
        // The shared FileLogger is not passed directly. It is wrapped in a FileLogger.TaggedLogger
        // with the tag "BillingSystem" before being handed over, and the other arguments keep the
        // parameter order.
        val result = GooglePlayBillingSystem(
            appContext,
            activityProvider,
            settings,
            remoteLogger,
            collectEventManager,
            purchaseItemsProvider,
            FileLogger.TaggedLogger("BillingSystem", fileLogger),
            recipeEventManager,
            refundHandler,
            productWasPurchasedUseCase,
            subscribeManager,
            sendSubscribeEvent,
            sendPurchaseProductEvent
        )
        return result
    }

    /**
     * The resolver does not receive the whole ProductIds object, only its consumablesPackInApps
     * collection, read once here at construction time.
     */
    fun provideConsumablePacksProvider(
        dataController: ShopRepository,
        shopHelper: ProductRepository,
        purchaseItemsProvider: ProductIds
    ): InAppIdProvider {
        // ShopRepository and ProductRepository are passed first, then the consumable ids. The
        // argument names dataController and shopHelper are kept as they stand.
        return InAppIdResolver(
            dataController, shopHelper, purchaseItemsProvider.consumablesPackInApps
        )
    }

    /**
     * Despite the method name, this builds a PurchaseDownloader from the download manager and the
     * billing system. The pack, discount-pack, tier-pack and BraneDor handlers and
     * providePurchaseHandler all take this type.
     */
    fun provideDataController(
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem
    ): PurchaseDownloader {
        return PurchaseDownloader(downloadManager, billingSystem)
    }

    /**
     * Returns RefreshBraneDorPriceUseCaseImpl typed as ConversionCallback, linking the billing
     * system to the BraneDorManager. It needs an already-built BillingSystem.
     */
    fun provideRefreshBraneDorPriceUseCase(
        billingSystem: BillingSystem,
        braneDorManager: BraneDorManager
    ): ConversionCallback {
        return RefreshBraneDorPriceUseCaseImpl(
            billingSystem,
            braneDorManager,
        )
    }

    /**
     * The coin verifier built here is consumed only by providePurchaseHandler, among the methods
     * of this module.
     */
    fun provideVerifyCoinsUseCase(
        evritoApi: ApiServers,
        coinsManager: CoinsManager,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        achievementsManager: AchievementManager,
        navigationEventsProvider: NavigationEventBus
    ): VerifyCoinsUseCase {
        // Positional arguments in parameter order: API servers, coins manager, analytics,
        // achievements, then the navigation event bus.
        return VerifyCoinsUseCaseImpl(
            evritoApi,
            coinsManager,
            evritoAnalyticsManager,
            achievementsManager,
            navigationEventsProvider
        )
    }

    /**
     * Combines game settings with the SocialPuzzleStore database into a CompletedPacksManager. No
     * billing object is involved.
     */
    fun provideCompletedPacksManager(
        appSettings: GameSettings,
        dbPackagesRepository: SocialPuzzleStore
    ): CompletedPacksManager {
        return CompletedPacksManagerImpl(
            appSettings,
            dbPackagesRepository
        )
    }

    /**
     * Built from the Context alone. Its result is the TutorialSettings that
     * provideTutorialInteractor takes.
     */
    fun provideTutorialsSettings(
        context: Context
    ): TutorialSettings {
        return TutorialSettingsImpl(context)
    }

    /**
     * Returned as PurchaseEventHandler and consumed by provideBillingSystem as
     * sendPurchaseProductEvent, so it must be built before the billing system.
     */
    fun provideSendPurchaseEventUseCase(
        context: Context,
        evritoApi: ApiServers,
        baseAnalyticsManager: BaseAnalyticsManager,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        adsMediation: AdProvider,
        goldPackStorage: GoldPackStorage
    ): PurchaseEventHandler {
        // Receives the Context, API servers, both analytics managers, the ad provider and
        // GoldPackStorage, in that order.
        return SendProductPurchaseEventUseCaseImpl(
            context,
            evritoApi,
            baseAnalyticsManager,
            evritoAnalyticsManager,
            adsMediation,
            goldPackStorage
        )
    }

    /**
     * The SendSubscribeEvent passed to provideBillingSystem. It needs the same SubscribeManager
     * the billing system receives if both are to agree on subscription state.
     */
    fun provideSendSubscribeEventUseCase(
        subscribeManager: SubscribeManager,
        baseAnalyticsManager: BaseAnalyticsManager,
    ): SendSubscribeEvent {
        return SendSubscribeEventUseCaseImpl(subscribeManager, baseAnalyticsManager)
    }

    /**
     * The id set is built from offersManager and beldaVexManager. The billing system and the
     * consumable resolver both depend on it, so they indirectly need those two managers as well.
     */
    fun providePurchaseItemsProvider(
        offersManager: OffersManager,
        beldaVexManager: BeldaVexManager
    ): ProductIds {
        return ProductIdsExtended(offersManager, beldaVexManager)
    }


    /**
     * Named arguments make the call independent of constructor order. The result, typed
     * PurchaseHandler2, is what providePurchaseHandler receives as handlePackPurchase.
     */
    fun provideHandlePackPurchaseUseCase(
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        missionsNotifier: MissionEventBus,
        packagePurchaseProvider: SubscribePackUnlocker,
        purchasedPacksDownloader: PurchaseDownloader,
        productWasPurchased: ProductWasPurchasedUseCase,
        dataController: ShopRepository,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase

    ): PurchaseHandler2 {
        return HandlePackPurchaseUseCaseImpl(
            billingSystem = billingSystem,
            offersManager = offersManager,
            missionsNotifier = missionsNotifier,
            packagePurchaseProvider = packagePurchaseProvider,
            purchasedPacksDownloader = purchasedPacksDownloader,
            productWasPurchased = productWasPurchased,
            dataController = dataController,
            beldaVexManager = beldaVexManager,
            calcSPPointsUseCase = calcSPPointsUseCase
        )
    }

    /**
     * Takes the pack handler's inputs minus SubscribePackUnlocker and ProductWasPurchasedUseCase.
     * The result is passed to providePurchaseHandler as handleDiscountPackPurchase.
     */
    fun provideHandleDiscountPackPurchaseIUseCaseI(
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        purchasedPacksDownloader: PurchaseDownloader,
        dataController: ShopRepository,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase,
        missionsNotifier: MissionEventBus
    ): HandleDiscountPackPurchaseUseCase {
        return HandleDiscountPackPurchaseUseCaseImpl(
            billingSystem = billingSystem,
            offersManager = offersManager,
            purchasedPacksDownloader = purchasedPacksDownloader,
            dataController = dataController,
            beldaVexManager = beldaVexManager,
            calcSPPointsUseCase = calcSPPointsUseCase,
            missionsNotifier = missionsNotifier
        )
    }

    /**
     * Depends only on ShopRepository. Its result is requested by provideBillingSystem,
     * providePurchaseHandler and both the pack and tier-pack handler providers.
     */
    fun provideProductWasPurchasedUseCase(
        dataController: ShopRepository
    ): ProductWasPurchasedUseCase {
        return ProductWasPurchasedUseCaseImpl(dataController)
    }


    /**
     * Builds SubscribePackUnlocker from the pack database, the shop repository and the subscribe
     * manager. The pack and tier-pack handlers each take it as packagePurchaseProvider.
     */
    fun providePackagePurchaseProvider(
        packagesRepository: SocialPuzzleStore,
        dataController: ShopRepository,
        subscribeManager: SubscribeManager,

        ): SubscribePackUnlocker {
        return SubscribePackUnlocker(
            packagesRepository,
            dataController,
            subscribeManager,
        )
    }


    /**
     * Takes exactly the same parameters as provideHandlePackPurchaseUseCase but returns
     * TierPackPurchaseUseCaseImpl typed as HandlePurchaseUseCase. That value is
     * providePurchaseHandler's handleTierPackPurchase.
     */
    fun provideHandleTierPackPurchaseUseCase(
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        missionsNotifier: MissionEventBus,
        packagePurchaseProvider: SubscribePackUnlocker,
        purchasedPacksDownloader: PurchaseDownloader,
        productWasPurchased: ProductWasPurchasedUseCase,
        dataController: ShopRepository,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase,

        ): HandlePurchaseUseCase {
        // Named arguments, so the trailing comma after calcSPPointsUseCase adds no argument.
        return TierPackPurchaseUseCaseImpl(
            billingSystem = billingSystem,
            offersManager = offersManager,
            missionsNotifier = missionsNotifier,
            packagePurchaseProvider = packagePurchaseProvider,
            purchasedPacksDownloader = purchasedPacksDownloader,
            productWasPurchased = productWasPurchased,
            dataController = dataController,
            beldaVexManager = beldaVexManager,
            calcSPPointsUseCase = calcSPPointsUseCase,

        )
    }


    /**
     * Exposed as the general PurchaseHandler. This is what providePurchaseHandler receives as
     * handleBraneDorPurchase.
     */
    fun provideHandleBraneDorPurchaseUseCase(
        billingSystem: BillingSystem,
        purchasedPacksDownloader: PurchaseDownloader,
        braneDorManager: BraneDorManager,
        offersManager: OffersManager,
        coinsManager: CoinsManager,
        missionsNotifier: MissionEventBus,
    ): PurchaseHandler {
        // Unlike the pack handlers, this one also takes CoinsManager and BraneDorManager, and does
        // not take ShopRepository or BeldaVex inputs.
        return HandleBraneDorPurchaseUseCaseImpl(
            billingSystem = billingSystem,
            purchasedPacksDownloader = purchasedPacksDownloader,
            braneDorManager = braneDorManager,
            offersManager = offersManager,
            coinsManager = coinsManager,
            missionsNotifier = missionsNotifier,
        )
    }

    /**
     * HandleSubscriptionPurchaseUseCaseImpl is exposed as HandlePackPurchaseUseCase, and
     * providePurchaseHandler receives it as handleSubscriptionPurchase, not as handlePackPurchase.
     */
    fun provideHandleSubscriptionPurchaseUseCase(
        subscribeManager: SubscribeManager,
        billingSystem: BillingSystem,
        evritoApi: ApiServers,
        offersManager: OffersManager,
        navigationEventsProvider: NavigationEventBus
    ): HandlePackPurchaseUseCase {
        // Named arguments. The same NavigationEventBus type is also requested by
        // provideVerifyCoinsUseCase.
        return HandleSubscriptionPurchaseUseCaseImpl(
            subscribeManager = subscribeManager,
            billingSystem = billingSystem,
            evritoApi = evritoApi,
            offersManager = offersManager,
            navigationEventsProvider = navigationEventsProvider
        )
    }


    /**
     * Combines the pack database, tutorial settings, game settings, analytics and AsyncSettings.
     * TutorialSettings should come from provideTutorialsSettings.
     */
    fun provideTutorialInteractor(
        dbPackagesRepository: SocialPuzzleStore,
        tutorialsSettings: TutorialSettings,
        appSettings: GameSettings,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        appDataStore: AsyncSettings
    ): TutorialInteractor {
        return TutorialInteractorImpl(
            dbPackagesRepository,
            tutorialsSettings,
            appSettings,
            evritoAnalyticsManager,
            appDataStore
        )
    }


    /**
     * The CoroutineScope is supplied by the caller rather than created here. The scheduler needs
     * an already-built BillingSystem and the same PackDownloadManager3 type that
     * provideDataController uses.
     */
    fun provideGiftScheduler(
        appCoroutineScope: CoroutineScope,
        billingSystem: BillingSystem,
        downloadManager: PackDownloadManager3,
    ): GiftScheduler {
        // Positional arguments in parameter order: scope, billing system, download manager.
        return GiftSchedulerImpl(
            appCoroutineScope,
            billingSystem,
            downloadManager
        )
    }

}
