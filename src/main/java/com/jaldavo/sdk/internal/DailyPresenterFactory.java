package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyPacksInteractor;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyView;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Produces a DailyView from sixteen dependencies via DailyModule.provideDailyView. Field names do
 * not describe the types they hold; for example, dailyPresenterProvider holds BillingSystem2. Go
 * by the generic type, not the name.
 */
public final class DailyPresenterFactory implements InstanceFactory<DailyView> {
    private final InstanceProvider<Auth> dailyAccessorProvider;
    private final InstanceProvider<SubscriptionManager> dailyAdsRemoverProvider;
    private final InstanceProvider<MarketController> dailyAnalyticsProvider;
    private final InstanceProvider<VipAccountStorage> dailyBalanceProvider;
    private final InstanceProvider<PackageEventListener> dailyEventManagerProvider;
    private final InstanceProvider<GamePreferences> dailyGameSettingsProvider;
    private final InstanceProvider<PurchaseManager> dailyInteractorProvider;
    private final InstanceProvider<RewardListener5> dailyListenerProvider;
    private final InstanceProvider<PuzzlePackageRepository> dailyNotifierProvider;
    private final InstanceProvider<DailyPacksInteractor> dailyPackageDataProvider;
    private final InstanceProvider<BuyProductForCoinsUseCase> dailyPackageManagerProvider;
    private final InstanceProvider<PuzzleRepository3> dailyPacksRepositoryProvider;
    private final InstanceProvider<BillingSystem2> dailyPresenterProvider;
    private final InstanceProvider<ShopRepository> dailyProductsRepositoryProvider;
    private final InstanceProvider<ImagesDownloadManager> dailyProfileManagerProvider;
    private final InstanceProvider<PuzzleBillingSource> dailyShopRepositoryProvider;
    private final DailyModule module;

    /**
     * Arguments are stored by position: provider to dailyPackageDataProvider, provider2 to
     * dailyProductsRepositoryProvider, and so on through provider16 to
     * dailyPackageManagerProvider. Every parameter has a distinct type, so a swapped argument
     * fails to compile rather than being stored in the wrong field.
     */
    private DailyPresenterFactory(DailyModule module, InstanceProvider<DailyPacksInteractor> provider, InstanceProvider<ShopRepository> provider2, InstanceProvider<PackageEventListener> provider3, InstanceProvider<ImagesDownloadManager> provider4, InstanceProvider<PuzzlePackageRepository> provider5, InstanceProvider<VipAccountStorage> provider6, InstanceProvider<PuzzleBillingSource> provider7, InstanceProvider<PuzzleRepository3> provider8, InstanceProvider<PurchaseManager> provider9, InstanceProvider<MarketController> provider10, InstanceProvider<BillingSystem2> provider11, InstanceProvider<GamePreferences> provider12, InstanceProvider<RewardListener5> provider13, InstanceProvider<Auth> provider14, InstanceProvider<SubscriptionManager> provider15, InstanceProvider<BuyProductForCoinsUseCase> provider16) {
        this.module = module;
        this.dailyPackageDataProvider = provider;
        this.dailyProductsRepositoryProvider = provider2;
        this.dailyEventManagerProvider = provider3;
        this.dailyProfileManagerProvider = provider4;
        this.dailyNotifierProvider = provider5;
        this.dailyBalanceProvider = provider6;
        this.dailyShopRepositoryProvider = provider7;
        this.dailyPacksRepositoryProvider = provider8;
        this.dailyInteractorProvider = provider9;
        this.dailyAnalyticsProvider = provider10;
        this.dailyPresenterProvider = provider11;
        this.dailyGameSettingsProvider = provider12;
        this.dailyListenerProvider = provider13;
        this.dailyAccessorProvider = provider14;
        this.dailyAdsRemoverProvider = provider15;
        this.dailyPackageManagerProvider = provider16;
    }

    /**
     * Static entry point with the same argument order as the private constructor.
     */
    public static DailyPresenterFactory create(DailyModule module, InstanceProvider<DailyPacksInteractor> provider, InstanceProvider<ShopRepository> provider2, InstanceProvider<PackageEventListener> provider3, InstanceProvider<ImagesDownloadManager> provider4, InstanceProvider<PuzzlePackageRepository> provider5, InstanceProvider<VipAccountStorage> provider6, InstanceProvider<PuzzleBillingSource> provider7, InstanceProvider<PuzzleRepository3> provider8, InstanceProvider<PurchaseManager> provider9, InstanceProvider<MarketController> provider10, InstanceProvider<BillingSystem2> provider11, InstanceProvider<GamePreferences> provider12, InstanceProvider<RewardListener5> provider13, InstanceProvider<Auth> provider14, InstanceProvider<SubscriptionManager> provider15, InstanceProvider<BuyProductForCoinsUseCase> provider16) {
        return new DailyPresenterFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
    }

    /**
     * This parameter order must stay identical to create and to the order in which get() reads the
     * providers. All three lists run from DailyPacksInteractor to BuyProductForCoinsUseCase.
     */
    public static DailyView provide(DailyModule dailyModule, DailyPacksInteractor dailyPacksInteractor, ShopRepository shopRepository, PackageEventListener packageEventListener, ImagesDownloadManager imagesDownloadManager, PuzzlePackageRepository puzzlePackageRepository, VipAccountStorage vipAccountStorage, PuzzleBillingSource puzzleBillingSource, PuzzleRepository3 puzzleRepository3, PurchaseManager purchaseManager, MarketController marketController, BillingSystem2 billingSystem2, GamePreferences gamePreferences, RewardListener5 rewardListener5, Auth auth, SubscriptionManager subscriptionManager, BuyProductForCoinsUseCase buyProductForCoinsUseCase) {
        return Preconditions.checkNotNullFromProvides(dailyModule.provideDailyView(dailyPacksInteractor, shopRepository, packageEventListener, imagesDownloadManager, puzzlePackageRepository, vipAccountStorage, puzzleBillingSource, puzzleRepository3, purchaseManager, marketController, billingSystem2, gamePreferences, rewardListener5, auth, subscriptionManager, buyProductForCoinsUseCase));
    }

    @Override 
    public DailyView get() {
        // Every call resolves all sixteen providers, in parameter order, before provideDailyView
        // runs. An exception from any provider ends the call before the module is reached.
        return provide(this.module, this.dailyPackageDataProvider.get(), this.dailyProductsRepositoryProvider.get(), this.dailyEventManagerProvider.get(), this.dailyProfileManagerProvider.get(), this.dailyNotifierProvider.get(), this.dailyBalanceProvider.get(), this.dailyShopRepositoryProvider.get(), this.dailyPacksRepositoryProvider.get(), this.dailyInteractorProvider.get(), this.dailyAnalyticsProvider.get(), this.dailyPresenterProvider.get(), this.dailyGameSettingsProvider.get(), this.dailyListenerProvider.get(), this.dailyAccessorProvider.get(), this.dailyAdsRemoverProvider.get(), this.dailyPackageManagerProvider.get());
    }
}
