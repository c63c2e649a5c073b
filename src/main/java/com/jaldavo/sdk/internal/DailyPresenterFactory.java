/*
 * Dagger factory that builds a DailyView through DailyModule.provideDailyView from sixteen
 * dependencies. The constructor stores one provider per dependency; get() calls each provider's
 * get() once per call and forwards the sixteen values, with the module, to the static provide.
 * That method rejects a null result through checkNotNullFromProvides. create and provide are
 * static, so a caller can either hold a factory or call provide with values it already has.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Field names do not follow the types they hold, e.g. dailyPresenterProvider holds BillingSystem2
 * and dailyAnalyticsProvider holds MarketController; match fields by the constructor assignments
 * below, not by name.
 */
public final class DailyPresenterFactory implements Factory<DailyView> {
    private final Provider<Auth> dailyAccessorProvider;
    private final Provider<SubscriptionManager> dailyAdsRemoverProvider;
    private final Provider<MarketController> dailyAnalyticsProvider;
    private final Provider<VipAccountStorage> dailyBalanceProvider;
    private final Provider<PackageEventListener> dailyEventManagerProvider;
    private final Provider<GameSettings> dailyGameSettingsProvider;
    private final Provider<PurchaseManager> dailyInteractorProvider;
    private final Provider<RewardListener5> dailyListenerProvider;
    private final Provider<PuzzlePackageRepository> dailyNotifierProvider;
    private final Provider<DailyMonthsManager> dailyPackageDataProvider;
    private final Provider<BuyProductForCoinsUseCase> dailyPackageManagerProvider;
    private final Provider<PuzzleRepository3> dailyPacksRepositoryProvider;
    private final Provider<BillingSystem2> dailyPresenterProvider;
    private final Provider<ShopRepository> dailyProductsRepositoryProvider;
    private final Provider<ImagesDownloadManager> dailyProfileManagerProvider;
    private final Provider<PuzzleBillingSource> dailyShopRepositoryProvider;
    /**
     * The module whose provideDailyView does the construction; it is passed into every provide
     * call and is not itself obtained from a provider.
     */
    private final DailyModule module;

    /**
     * Binds each argument to a field by position: provider is the DailyMonthsManager source,
     * provider2 the ShopRepository source, and so on to provider16 for BuyProductForCoinsUseCase.
     * All sixteen Provider types differ and generics are invariant, so a misplaced argument fails
     * to compile.
     */
    private DailyPresenterFactory(DailyModule module, Provider<DailyMonthsManager> provider, Provider<ShopRepository> provider2, Provider<PackageEventListener> provider3, Provider<ImagesDownloadManager> provider4, Provider<PuzzlePackageRepository> provider5, Provider<VipAccountStorage> provider6, Provider<PuzzleBillingSource> provider7, Provider<PuzzleRepository3> provider8, Provider<PurchaseManager> provider9, Provider<MarketController> provider10, Provider<BillingSystem2> provider11, Provider<GameSettings> provider12, Provider<RewardListener5> provider13, Provider<Auth> provider14, Provider<SubscriptionManager> provider15, Provider<BuyProductForCoinsUseCase> provider16) {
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
     * The only way to build a factory, since the constructor is private; it does no checks, so a
     * null provider only fails later when get() dereferences it.
     */
    public static DailyPresenterFactory create(DailyModule module, Provider<DailyMonthsManager> provider, Provider<ShopRepository> provider2, Provider<PackageEventListener> provider3, Provider<ImagesDownloadManager> provider4, Provider<PuzzlePackageRepository> provider5, Provider<VipAccountStorage> provider6, Provider<PuzzleBillingSource> provider7, Provider<PuzzleRepository3> provider8, Provider<PurchaseManager> provider9, Provider<MarketController> provider10, Provider<BillingSystem2> provider11, Provider<GameSettings> provider12, Provider<RewardListener5> provider13, Provider<Auth> provider14, Provider<SubscriptionManager> provider15, Provider<BuyProductForCoinsUseCase> provider16) {
        return new DailyPresenterFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
    }

    /**
     * This parameter order must stay identical to create and to the order in which get() reads the
     * providers. All three lists run from DailyMonthsManager to BuyProductForCoinsUseCase.
     */
    public static DailyView provide(DailyModule dailyModule, DailyMonthsManager dailyPacksInteractor, ShopRepository shopRepository, PackageEventListener packageEventListener, ImagesDownloadManager imagesDownloadManager, PuzzlePackageRepository puzzlePackageRepository, VipAccountStorage vipAccountStorage, PuzzleBillingSource puzzleBillingSource, PuzzleRepository3 puzzleRepository3, PurchaseManager purchaseManager, MarketController marketController, BillingSystem2 billingSystem2, GameSettings gamePreferences, RewardListener5 rewardListener5, Auth auth, SubscriptionManager subscriptionManager, BuyProductForCoinsUseCase buyProductForCoinsUseCase) {
        // Whatever the module returns goes through checkNotNullFromProvides: a non-null DailyView
        // is returned as is, a null throws NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(dailyModule.provideDailyView(dailyPacksInteractor, shopRepository, packageEventListener, imagesDownloadManager, puzzlePackageRepository, vipAccountStorage, puzzleBillingSource, puzzleRepository3, purchaseManager, marketController, billingSystem2, gamePreferences, rewardListener5, auth, subscriptionManager, buyProductForCoinsUseCase));
    }

    @Override 
    public DailyView get() {
        // Every call reads all sixteen providers afresh before calling the module; whether that
        // yields new or shared instances depends on how each provider is scoped. Example: two
        // get() calls make two provideDailyView calls and thirty-two provider reads.
        return provide(this.module, this.dailyPackageDataProvider.get(), this.dailyProductsRepositoryProvider.get(), this.dailyEventManagerProvider.get(), this.dailyProfileManagerProvider.get(), this.dailyNotifierProvider.get(), this.dailyBalanceProvider.get(), this.dailyShopRepositoryProvider.get(), this.dailyPacksRepositoryProvider.get(), this.dailyInteractorProvider.get(), this.dailyAnalyticsProvider.get(), this.dailyPresenterProvider.get(), this.dailyGameSettingsProvider.get(), this.dailyListenerProvider.get(), this.dailyAccessorProvider.get(), this.dailyAdsRemoverProvider.get(), this.dailyPackageManagerProvider.get());
    }
}
