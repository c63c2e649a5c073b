package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;

public final class MainActivityPresenterFactory2 implements DaggerFactory<CategorySearchView> {
  private final CategoryPresenterArgs module;

  private final InstanceProvider<MainActivity> activityProvider;

  private final InstanceProvider<ShopCategoryRepository> shopCategoryRepositoryProvider;

  private final InstanceProvider<PlayerController2> playerControllerProvider;

  private final InstanceProvider<ProductRouter> productRouterProvider;

  private final InstanceProvider<DownloadController> downloadControllerProvider;

  private final InstanceProvider<ForceUpdateProvider> forceUpdateProviderProvider;

  private final InstanceProvider<PurchaseManager> purchaseManagerProvider;

  private final InstanceProvider<BillingSystem2> billingSystemProvider;

  private final InstanceProvider<PurchaseState> purchaseStateProvider;

  private final InstanceProvider<ShopItemsMapper> shopItemsMapperProvider;

  private final InstanceProvider<RewardListener5> rewardListenerProvider;

  private final InstanceProvider<MarketController> marketControllerProvider;

  private final InstanceProvider<SubscriptionManager> subscriptionManagerProvider;

  private final InstanceProvider<AnalyticsManager> analyticsManagerProvider;

  private final InstanceProvider<VipAccountStorage> vipAccountStorageProvider;

  private final InstanceProvider<ShopRepository> shopRepositoryProvider;

  private final InstanceProvider<ShowcaseManager> showcaseManagerProvider;

  private final InstanceProvider<LoadSingleImagePuzzleUseCase> loadSingleImagePuzzleUseCaseProvider;

  private final InstanceProvider<PuzzleRepository> puzzleRepositoryProvider;

  private final InstanceProvider<PuzzleRepository3> puzzleRepository3Provider;

  private final InstanceProvider<PuzzleRepository2> puzzleRepository2Provider;

  private final InstanceProvider<ProductSource> productSourceProvider;

  private final InstanceProvider<GameBoostController> gameBoostControllerProvider;

  private final InstanceProvider<ShopRecommendationLogger> shopRecommendationLoggerProvider;

  private MainActivityPresenterFactory2(CategoryPresenterArgs module,
      InstanceProvider<MainActivity> activityProvider, InstanceProvider<ShopCategoryRepository> shopCategoryRepositoryProvider,
      InstanceProvider<PlayerController2> playerControllerProvider, InstanceProvider<ProductRouter> productRouterProvider,
      InstanceProvider<DownloadController> downloadControllerProvider, InstanceProvider<ForceUpdateProvider> forceUpdateProviderProvider,
      InstanceProvider<PurchaseManager> purchaseManagerProvider, InstanceProvider<BillingSystem2> billingSystemProvider,
      InstanceProvider<PurchaseState> purchaseStateProvider, InstanceProvider<ShopItemsMapper> shopItemsMapperProvider,
      InstanceProvider<RewardListener5> rewardListenerProvider, InstanceProvider<MarketController> marketControllerProvider,
      InstanceProvider<SubscriptionManager> subscriptionManagerProvider, InstanceProvider<AnalyticsManager> analyticsManagerProvider,
      InstanceProvider<VipAccountStorage> vipAccountStorageProvider, InstanceProvider<ShopRepository> shopRepositoryProvider,
      InstanceProvider<ShowcaseManager> showcaseManagerProvider, InstanceProvider<LoadSingleImagePuzzleUseCase> loadSingleImagePuzzleUseCaseProvider,
      InstanceProvider<PuzzleRepository> puzzleRepositoryProvider, InstanceProvider<PuzzleRepository3> puzzleRepository3Provider,
      InstanceProvider<PuzzleRepository2> puzzleRepository2Provider, InstanceProvider<ProductSource> productSourceProvider,
      InstanceProvider<GameBoostController> gameBoostControllerProvider, InstanceProvider<ShopRecommendationLogger> shopRecommendationLoggerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.shopCategoryRepositoryProvider = shopCategoryRepositoryProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.productRouterProvider = productRouterProvider;
    this.downloadControllerProvider = downloadControllerProvider;
    this.forceUpdateProviderProvider = forceUpdateProviderProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.billingSystemProvider = billingSystemProvider;
    this.purchaseStateProvider = purchaseStateProvider;
    this.shopItemsMapperProvider = shopItemsMapperProvider;
    this.rewardListenerProvider = rewardListenerProvider;
    this.marketControllerProvider = marketControllerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.vipAccountStorageProvider = vipAccountStorageProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.showcaseManagerProvider = showcaseManagerProvider;
    this.loadSingleImagePuzzleUseCaseProvider = loadSingleImagePuzzleUseCaseProvider;
    this.puzzleRepositoryProvider = puzzleRepositoryProvider;
    this.puzzleRepository3Provider = puzzleRepository3Provider;
    this.puzzleRepository2Provider = puzzleRepository2Provider;
    this.productSourceProvider = productSourceProvider;
    this.gameBoostControllerProvider = gameBoostControllerProvider;
    this.shopRecommendationLoggerProvider = shopRecommendationLoggerProvider;
  }

  public static MainActivityPresenterFactory2 create(CategoryPresenterArgs module,
      InstanceProvider<MainActivity> activityProvider, InstanceProvider<ShopCategoryRepository> shopCategoryRepositoryProvider,
      InstanceProvider<PlayerController2> playerControllerProvider, InstanceProvider<ProductRouter> productRouterProvider,
      InstanceProvider<DownloadController> downloadControllerProvider, InstanceProvider<ForceUpdateProvider> forceUpdateProviderProvider,
      InstanceProvider<PurchaseManager> purchaseManagerProvider, InstanceProvider<BillingSystem2> billingSystemProvider,
      InstanceProvider<PurchaseState> purchaseStateProvider, InstanceProvider<ShopItemsMapper> shopItemsMapperProvider,
      InstanceProvider<RewardListener5> rewardListenerProvider, InstanceProvider<MarketController> marketControllerProvider,
      InstanceProvider<SubscriptionManager> subscriptionManagerProvider, InstanceProvider<AnalyticsManager> analyticsManagerProvider,
      InstanceProvider<VipAccountStorage> vipAccountStorageProvider, InstanceProvider<ShopRepository> shopRepositoryProvider,
      InstanceProvider<ShowcaseManager> showcaseManagerProvider, InstanceProvider<LoadSingleImagePuzzleUseCase> loadSingleImagePuzzleUseCaseProvider,
      InstanceProvider<PuzzleRepository> puzzleRepositoryProvider, InstanceProvider<PuzzleRepository3> puzzleRepository3Provider,
      InstanceProvider<PuzzleRepository2> puzzleRepository2Provider, InstanceProvider<ProductSource> productSourceProvider,
      InstanceProvider<GameBoostController> gameBoostControllerProvider, InstanceProvider<ShopRecommendationLogger> shopRecommendationLoggerProvider) {
    return new MainActivityPresenterFactory2(module, activityProvider, shopCategoryRepositoryProvider, playerControllerProvider, productRouterProvider, downloadControllerProvider, forceUpdateProviderProvider, purchaseManagerProvider, billingSystemProvider, purchaseStateProvider, shopItemsMapperProvider, rewardListenerProvider, marketControllerProvider, subscriptionManagerProvider, analyticsManagerProvider, vipAccountStorageProvider, shopRepositoryProvider, showcaseManagerProvider, loadSingleImagePuzzleUseCaseProvider, puzzleRepositoryProvider, puzzleRepository3Provider, puzzleRepository2Provider, productSourceProvider, gameBoostControllerProvider, shopRecommendationLoggerProvider);
  }

  public static CategorySearchView provide(CategoryPresenterArgs instance, MainActivity activity,
      ShopCategoryRepository shopCategoryRepository, PlayerController2 playerController, ProductRouter productRouter, DownloadController downloadController,
      ForceUpdateProvider forceUpdateProvider, PurchaseManager purchaseManager, BillingSystem2 billingSystem, PurchaseState purchaseState,
      ShopItemsMapper shopItemsMapper, RewardListener5 rewardListener, MarketController marketController, SubscriptionManager subscriptionManager,
      AnalyticsManager analyticsManager, VipAccountStorage vipAccountStorage, ShopRepository shopRepository, ShowcaseManager showcaseManager,
      LoadSingleImagePuzzleUseCase loadSingleImagePuzzleUseCase, PuzzleRepository puzzleRepository, PuzzleRepository3 puzzleRepository3,
      PuzzleRepository2 puzzleRepository2, ProductSource productSource, GameBoostController gameBoostController, ShopRecommendationLogger shopRecommendationLogger) {
    return ProvisionChecks.requireProvided(instance.createCategorySearchView(activity, shopCategoryRepository, playerController, productRouter, downloadController, forceUpdateProvider, purchaseManager, billingSystem, purchaseState, shopItemsMapper, rewardListener, marketController, subscriptionManager, analyticsManager, vipAccountStorage, shopRepository, showcaseManager, loadSingleImagePuzzleUseCase, puzzleRepository, puzzleRepository3, puzzleRepository2, productSource, gameBoostController, shopRecommendationLogger));
  }

  @Override
  public CategorySearchView get() {
    return provide(module, activityProvider.get(), shopCategoryRepositoryProvider.get(), playerControllerProvider.get(), productRouterProvider.get(), downloadControllerProvider.get(), forceUpdateProviderProvider.get(), purchaseManagerProvider.get(), billingSystemProvider.get(), purchaseStateProvider.get(), shopItemsMapperProvider.get(), rewardListenerProvider.get(), marketControllerProvider.get(), subscriptionManagerProvider.get(), analyticsManagerProvider.get(), vipAccountStorageProvider.get(), shopRepositoryProvider.get(), showcaseManagerProvider.get(), loadSingleImagePuzzleUseCaseProvider.get(), puzzleRepositoryProvider.get(), puzzleRepository3Provider.get(), puzzleRepository2Provider.get(), productSourceProvider.get(), gameBoostControllerProvider.get(), shopRecommendationLoggerProvider.get());
  }
}
