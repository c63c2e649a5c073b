/*
 * Builds a BuyProductForCoinsUseCase from ten collaborators through AppModule.createCoinsManager.
 * create stores the module and the ten providers. get() resolves each provider exactly once, in
 * field order, and forwards the values to the static method, which rejects a null result. No
 * instance is cached here, so every get() reaches the module again.
 */
package app.di4;

import app.achievements.EventBus;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BuyProductForCoinsUseCaseFactory implements Factory<BuyProductForCoinsUseCase> {
  private final AppModule component;

  private final Provider<ApiServers> apiClientProvider;

  private final Provider<PackDownloadManager3> downloaderProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<ShopRepository> marketApiProvider;

  /**
   * Provides the EventBus that is passed fifth to the module.
   */
  private final Provider<EventBus> purchaseHelperProvider;

  private final Provider<EvritoAnalyticsManager> analyticsTrackerProvider;

  private final Provider<MissionEventBus> missionsProvider;

  /**
   * Provides the SubscribeManager that is passed as the module's eighth argument.
   */
  private final Provider<SubscribeManager> userProvider;

  /**
   * Resolves a CoinsManager, so building this use case needs a CoinsManager first;
   * CoinsManagerFactory in this package supplies that type.
   */
  private final Provider<CoinsManager> coinsManagerProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private BuyProductForCoinsUseCaseFactory(AppModule component,
      Provider<ApiServers> apiClientProvider,
      Provider<PackDownloadManager3> downloaderProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<ShopRepository> marketApiProvider,
      Provider<EventBus> purchaseHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider,
      Provider<MissionEventBus> missionsProvider, Provider<SubscribeManager> userProvider,
      Provider<CoinsManager> coinsManagerProvider,
      Provider<BeldaVexManager> beldaVexProvider) {
    this.component = component;
    this.apiClientProvider = apiClientProvider;
    this.downloaderProvider = downloaderProvider;
    this.databaseProvider = databaseProvider;
    this.marketApiProvider = marketApiProvider;
    this.purchaseHelperProvider = purchaseHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.missionsProvider = missionsProvider;
    this.userProvider = userProvider;
    this.coinsManagerProvider = coinsManagerProvider;
    this.beldaVexProvider = beldaVexProvider;
  }

  @Override
  public BuyProductForCoinsUseCase get() {
    // Eleven arguments are evaluated left to right: the module first, then the providers from the
    // API client through BeldaVexManager. An exception from any provider aborts the call before
    // the module runs.
    return provideBuyProductForCoinsUseCase(component, apiClientProvider.get(), downloaderProvider.get(), databaseProvider.get(), marketApiProvider.get(), purchaseHelperProvider.get(), analyticsTrackerProvider.get(), missionsProvider.get(), userProvider.get(), coinsManagerProvider.get(), beldaVexProvider.get());
  }

  public static BuyProductForCoinsUseCaseFactory create(AppModule component,
      Provider<ApiServers> apiClientProvider,
      Provider<PackDownloadManager3> downloaderProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<ShopRepository> marketApiProvider,
      Provider<EventBus> purchaseHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider,
      Provider<MissionEventBus> missionsProvider, Provider<SubscribeManager> userProvider,
      Provider<CoinsManager> coinsManagerProvider,
      Provider<BeldaVexManager> beldaVexProvider) {
    return new BuyProductForCoinsUseCaseFactory(component, apiClientProvider, downloaderProvider, databaseProvider, marketApiProvider, purchaseHelperProvider, analyticsTrackerProvider, missionsProvider, userProvider, coinsManagerProvider, beldaVexProvider);
  }

  /**
   * Parameters are positional, and createCoinsManager receives them in exactly this order. Any
   * reordering must be mirrored in this signature, in the call below and in get().
   */
  public static BuyProductForCoinsUseCase provideBuyProductForCoinsUseCase(AppModule component,
      ApiServers apiClient, PackDownloadManager3 downloader, SocialPuzzleStore database,
      ShopRepository marketApi, EventBus purchaseHelper, EvritoAnalyticsManager analyticsTracker,
      MissionEventBus missions, SubscribeManager user, CoinsManager coinsManager,
      BeldaVexManager beldaVex) {
    // Although the result is a BuyProductForCoinsUseCase, the module method called is
    // createCoinsManager. A null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createCoinsManager(apiClient, downloader, database, marketApi, purchaseHelper, analyticsTracker, missions, user, coinsManager, beldaVex));
  }
}
