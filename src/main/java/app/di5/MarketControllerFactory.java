package app.di5;

import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder;
import com.rentania.mpuzzle.android.market.api.WebShopPrefs;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.evrito.api.ApiServers;
import com.evrito.api.shopserver.ShopServerConfig;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a MarketController built by AppModule.provideMarketApi from eleven dependencies. Each
 * get() resolves all eleven providers again and calls the module method again. Nothing is cached
 * here.
 */
public final class MarketControllerFactory implements Factory<MarketController> {
  private final AppModule component;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<ApiServers> evritoApiProvider;

  private final Provider<SkuPriceSubjectHolder> marketServiceProvider;

  private final Provider<ConfigFlowRepository> configFlowProvider;

  private final Provider<PackGiftInteractor> velvoDorProvider;

  private final Provider<ShopServerConfig> shopServerProvider;

  private final Provider<StartFlowAbTest> userBehaviourProvider;

  private final Provider<WebShopPrefs> marketListenerProvider;

  private final Provider<AsyncSettings> appDataStoreProvider;

  /**
   * Private, so create() is the only way to get an instance. Every provider passed in is stored as
   * is.
   */
  private MarketControllerFactory(AppModule component, Provider<CoroutineScope> scopeProvider,
      Provider<ShopRepository> marketApiProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<ApiServers> evritoApiProvider, Provider<SkuPriceSubjectHolder> marketServiceProvider,
      Provider<ConfigFlowRepository> configFlowProvider, Provider<PackGiftInteractor> velvoDorProvider,
      Provider<ShopServerConfig> shopServerProvider, Provider<StartFlowAbTest> userBehaviourProvider,
      Provider<WebShopPrefs> marketListenerProvider, Provider<AsyncSettings> appDataStoreProvider) {
    this.component = component;
    this.scopeProvider = scopeProvider;
    this.marketApiProvider = marketApiProvider;
    this.databaseProvider = databaseProvider;
    this.evritoApiProvider = evritoApiProvider;
    this.marketServiceProvider = marketServiceProvider;
    this.configFlowProvider = configFlowProvider;
    this.velvoDorProvider = velvoDorProvider;
    this.shopServerProvider = shopServerProvider;
    this.userBehaviourProvider = userBehaviourProvider;
    this.marketListenerProvider = marketListenerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
  }

  @Override
  public MarketController get() {
    // Java evaluates arguments left to right, so the providers are queried in exactly this order,
    // starting with the CoroutineScope value and ending with AsyncSettings. If a provider has side effects,
    // reordering these lines changes when those effects happen.
    return provideMarketController(
        component,
        scopeProvider.get(),
        marketApiProvider.get(),
        databaseProvider.get(),
        evritoApiProvider.get(),
        marketServiceProvider.get(),
        configFlowProvider.get(),
        velvoDorProvider.get(),
        shopServerProvider.get(),
        userBehaviourProvider.get(),
        marketListenerProvider.get(),
        appDataStoreProvider.get());
  }

  /**
   * Only stores the eleven providers. No dependency is resolved until get() is called.
   */
  public static MarketControllerFactory create(AppModule component,
      Provider<CoroutineScope> scopeProvider, Provider<ShopRepository> marketApiProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<ApiServers> evritoApiProvider,
      Provider<SkuPriceSubjectHolder> marketServiceProvider, Provider<ConfigFlowRepository> configFlowProvider,
      Provider<PackGiftInteractor> velvoDorProvider, Provider<ShopServerConfig> shopServerProvider,
      Provider<StartFlowAbTest> userBehaviourProvider, Provider<WebShopPrefs> marketListenerProvider,
      Provider<AsyncSettings> appDataStoreProvider) {
    return new MarketControllerFactory(component, scopeProvider, marketApiProvider, databaseProvider, evritoApiProvider, marketServiceProvider, configFlowProvider, velvoDorProvider, shopServerProvider, userBehaviourProvider, marketListenerProvider, appDataStoreProvider);
  }

  public static MarketController provideMarketController(AppModule component,
      CoroutineScope scope, ShopRepository marketApi, SocialPuzzleStore database, ApiServers evritoApi,
      SkuPriceSubjectHolder marketService, ConfigFlowRepository configFlow, PackGiftInteractor velvoDor,
      ShopServerConfig shopServer, StartFlowAbTest userBehaviour, WebShopPrefs marketListener,
      AsyncSettings appDataStore) {
    // All eleven parameter types differ, so swapping two arguments here or in the call from get()
    // fails to compile. Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(component.provideMarketApi(scope, marketApi, database, evritoApi, marketService, configFlow, velvoDor, shopServer, userBehaviour, marketListener, appDataStore));
  }

}
