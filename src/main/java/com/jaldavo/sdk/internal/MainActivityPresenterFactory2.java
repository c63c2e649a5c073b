/*
 * Builds a CategorySearchView by resolving 24 dependencies from providers, the MainActivity first,
 * and forwarding them to the module's createCategorySearchView. Construction goes through create,
 * which stores the module and the providers. get then calls every provider and passes the values
 * to the static provide, which calls the module and returns whatever
 * ProvisionChecks.requireProvided gives back for its result. Nothing is cached, so each get makes
 * a fresh module call with freshly fetched dependencies. The same dependency order is repeated in
 * the fields, the constructor, create, provide and get, and every value is forwarded purely by
 * position.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityPresenterFactory2 implements Factory<CategorySearchView> {
  /**
   * Module whose createCategorySearchView does the actual building; it is held as given and reused
   * on every get(), so any state inside it is shared across calls.
   */
  private final CategoryPresenterArgs module;

  /**
   * Supplies the MainActivity passed first to the module; because it is asked on each get(), the
   * activity used is whatever this provider returns at that moment.
   */
  private final Provider<MainActivity> activityProvider;

  private final Provider<ShopCategoryRepository> shopCategoryRepositoryProvider;

  private final Provider<PlayerController2> playerControllerProvider;

  private final Provider<ProductRouter> productRouterProvider;

  private final Provider<DownloadController> downloadControllerProvider;

  private final Provider<ForceUpdateProvider> forceUpdateProviderProvider;

  /**
   * This provider and the next two feed the purchase and billing dependencies, which sit at
   * positions seven to nine of provide's dependency list, between the force update provider and
   * the shop items mapper.
   */
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<BillingSystem2> billingSystemProvider;

  private final Provider<PurchaseState> purchaseStateProvider;

  private final Provider<ShopItemsMapper> shopItemsMapperProvider;

  private final Provider<RewardListener5> rewardListenerProvider;

  private final Provider<MarketController> marketControllerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<VipAccountStorage> vipAccountStorageProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<ShowcaseManager> showcaseManagerProvider;

  private final Provider<LoadSingleImagePuzzleUseCase> loadSingleImagePuzzleUseCaseProvider;

  /**
   * Three distinct puzzle repository types are held in separate providers and forwarded to the
   * module in the order PuzzleRepository, PuzzleRepository3, PuzzleRepository2, which follows
   * declaration order rather than the numeric suffixes; moving one means moving it in all five
   * places.
   */
  private final Provider<PuzzleRepository> puzzleRepositoryProvider;

  private final Provider<PuzzleRepository3> puzzleRepository3Provider;

  private final Provider<PuzzleRepository2> puzzleRepository2Provider;

  private final Provider<ProductSource> productSourceProvider;

  private final Provider<GameBoostController> gameBoostControllerProvider;

  /**
   * Last dependency in every list, so get() fetches it after all the others.
   */
  private final Provider<ShopRecommendationLogger> shopRecommendationLoggerProvider;

  /**
   * Private so instances come only from create; each parameter is stored unchanged and without
   * null checks, so a null provider only surfaces when get() calls it.
   */
  private MainActivityPresenterFactory2(CategoryPresenterArgs module,
      Provider<MainActivity> activityProvider, Provider<ShopCategoryRepository> shopCategoryRepositoryProvider,
      Provider<PlayerController2> playerControllerProvider, Provider<ProductRouter> productRouterProvider,
      Provider<DownloadController> downloadControllerProvider, Provider<ForceUpdateProvider> forceUpdateProviderProvider,
      Provider<PurchaseManager> purchaseManagerProvider, Provider<BillingSystem2> billingSystemProvider,
      Provider<PurchaseState> purchaseStateProvider, Provider<ShopItemsMapper> shopItemsMapperProvider,
      Provider<RewardListener5> rewardListenerProvider, Provider<MarketController> marketControllerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VipAccountStorage> vipAccountStorageProvider, Provider<ShopRepository> shopRepositoryProvider,
      Provider<ShowcaseManager> showcaseManagerProvider, Provider<LoadSingleImagePuzzleUseCase> loadSingleImagePuzzleUseCaseProvider,
      Provider<PuzzleRepository> puzzleRepositoryProvider, Provider<PuzzleRepository3> puzzleRepository3Provider,
      Provider<PuzzleRepository2> puzzleRepository2Provider, Provider<ProductSource> productSourceProvider,
      Provider<GameBoostController> gameBoostControllerProvider, Provider<ShopRecommendationLogger> shopRecommendationLoggerProvider) {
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
      Provider<MainActivity> activityProvider, Provider<ShopCategoryRepository> shopCategoryRepositoryProvider,
      Provider<PlayerController2> playerControllerProvider, Provider<ProductRouter> productRouterProvider,
      Provider<DownloadController> downloadControllerProvider, Provider<ForceUpdateProvider> forceUpdateProviderProvider,
      Provider<PurchaseManager> purchaseManagerProvider, Provider<BillingSystem2> billingSystemProvider,
      Provider<PurchaseState> purchaseStateProvider, Provider<ShopItemsMapper> shopItemsMapperProvider,
      Provider<RewardListener5> rewardListenerProvider, Provider<MarketController> marketControllerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VipAccountStorage> vipAccountStorageProvider, Provider<ShopRepository> shopRepositoryProvider,
      Provider<ShowcaseManager> showcaseManagerProvider, Provider<LoadSingleImagePuzzleUseCase> loadSingleImagePuzzleUseCaseProvider,
      Provider<PuzzleRepository> puzzleRepositoryProvider, Provider<PuzzleRepository3> puzzleRepository3Provider,
      Provider<PuzzleRepository2> puzzleRepository2Provider, Provider<ProductSource> productSourceProvider,
      Provider<GameBoostController> gameBoostControllerProvider, Provider<ShopRecommendationLogger> shopRecommendationLoggerProvider) {
    // Forwards every argument to the constructor in the same order and adds nothing else.
    return new MainActivityPresenterFactory2(module, activityProvider, shopCategoryRepositoryProvider, playerControllerProvider, productRouterProvider, downloadControllerProvider, forceUpdateProviderProvider, purchaseManagerProvider, billingSystemProvider, purchaseStateProvider, shopItemsMapperProvider, rewardListenerProvider, marketControllerProvider, subscriptionManagerProvider, analyticsManagerProvider, vipAccountStorageProvider, shopRepositoryProvider, showcaseManagerProvider, loadSingleImagePuzzleUseCaseProvider, puzzleRepositoryProvider, puzzleRepository3Provider, puzzleRepository2Provider, productSourceProvider, gameBoostControllerProvider, shopRecommendationLoggerProvider);
  }

  /**
   * Static path for callers that already hold concrete instances and can skip the providers; it
   * forwards the module and all 24 dependencies in declaration order and returns the result of
   * ProvisionChecks.requireProvided on what the module built.
   */
  public static CategorySearchView provide(CategoryPresenterArgs instance, MainActivity activity,
      ShopCategoryRepository shopCategoryRepository, PlayerController2 playerController, ProductRouter productRouter, DownloadController downloadController,
      ForceUpdateProvider forceUpdateProvider, PurchaseManager purchaseManager, BillingSystem2 billingSystem, PurchaseState purchaseState,
      ShopItemsMapper shopItemsMapper, RewardListener5 rewardListener, MarketController marketController, SubscriptionManager subscriptionManager,
      AnalyticsManager analyticsManager, VipAccountStorage vipAccountStorage, ShopRepository shopRepository, ShowcaseManager showcaseManager,
      LoadSingleImagePuzzleUseCase loadSingleImagePuzzleUseCase, PuzzleRepository puzzleRepository, PuzzleRepository3 puzzleRepository3,
      PuzzleRepository2 puzzleRepository2, ProductSource productSource, GameBoostController gameBoostController, ShopRecommendationLogger shopRecommendationLogger) {
    // The module call receives the dependencies in exactly the order provide declares them, so
    // this parameter list and this call must change together.
    return ProvisionChecks.requireProvided(instance.createCategorySearchView(activity, shopCategoryRepository, playerController, productRouter, downloadController, forceUpdateProvider, purchaseManager, billingSystem, purchaseState, shopItemsMapper, rewardListener, marketController, subscriptionManager, analyticsManager, vipAccountStorage, shopRepository, showcaseManager, loadSingleImagePuzzleUseCase, puzzleRepository, puzzleRepository3, puzzleRepository2, productSource, gameBoostController, shopRecommendationLogger));
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in declaration order from
   * activityProvider to shopRecommendationLoggerProvider. If one throws, the later providers are
   * never called and the module is not invoked. Whether values are reused across calls depends
   * only on the providers themselves.
   */
  @Override
  public CategorySearchView get() {
    return provide(module, activityProvider.get(), shopCategoryRepositoryProvider.get(), playerControllerProvider.get(), productRouterProvider.get(), downloadControllerProvider.get(), forceUpdateProviderProvider.get(), purchaseManagerProvider.get(), billingSystemProvider.get(), purchaseStateProvider.get(), shopItemsMapperProvider.get(), rewardListenerProvider.get(), marketControllerProvider.get(), subscriptionManagerProvider.get(), analyticsManagerProvider.get(), vipAccountStorageProvider.get(), shopRepositoryProvider.get(), showcaseManagerProvider.get(), loadSingleImagePuzzleUseCaseProvider.get(), puzzleRepositoryProvider.get(), puzzleRepository3Provider.get(), puzzleRepository2Provider.get(), productSourceProvider.get(), gameBoostControllerProvider.get(), shopRecommendationLoggerProvider.get());
  }
}
