/*
 * Supplies a PackGiftInteractor on request. Seven dependency providers are stored at construction.
 * Each get() resolves all seven and passes the values to the module's provideVelvoDorManager. The
 * static create and provideVelvoDorManager methods let callers either build a reusable factory or
 * call the module directly with ready values.
 */
package di.velvodor;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.evrito.api.ApiServers;
import com.evrito.feature.velvodor.domain.GiftAnalytics;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import com.evrito.feature.beldavex.domain.BeldaVexManager;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VelvoDorManagerFactory implements Factory<PackGiftInteractor> {
  /**
   * The module instance whose provideVelvoDorManager method builds the interactor; it is shared by
   * every get() call on this factory.
   */
  private final VelvoDorModule module;

  /**
   * These seven providers are resolved lazily, only when get() runs, not when the factory is
   * created.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ApiServers> apiProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<GiftAnalytics> velvoDorAnalyticsProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<CoinsManager> coinsProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private VelvoDorManagerFactory(VelvoDorModule module,
      Provider<CoroutineScope> scopeProvider, Provider<ApiServers> apiProvider,
      Provider<ShopRepository> marketApiProvider,
      Provider<GiftAnalytics> velvoDorAnalyticsProvider,
      Provider<StartConditionsChecker> startConditionsProvider, Provider<CoinsManager> coinsProvider,
      Provider<BeldaVexManager> beldaVexProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.apiProvider = apiProvider;
    this.marketApiProvider = marketApiProvider;
    this.velvoDorAnalyticsProvider = velvoDorAnalyticsProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.coinsProvider = coinsProvider;
    this.beldaVexProvider = beldaVexProvider;
  }

  @Override
  public PackGiftInteractor get() {
    // Providers are resolved in parameter order: scope, API servers, shop repository, analytics,
    // start conditions, coins, then BeldaVex manager. Each call resolves every provider again, so
    // a new interactor may be built per call unless the providers or the module return shared
    // instances.
    return provideVelvoDorManager(module, scopeProvider.get(), apiProvider.get(), marketApiProvider.get(), velvoDorAnalyticsProvider.get(), startConditionsProvider.get(), coinsProvider.get(), beldaVexProvider.get());
  }

  public static VelvoDorManagerFactory create(VelvoDorModule module,
      Provider<CoroutineScope> scopeProvider, Provider<ApiServers> apiProvider,
      Provider<ShopRepository> marketApiProvider,
      Provider<GiftAnalytics> velvoDorAnalyticsProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<CoinsManager> coinsProvider, Provider<BeldaVexManager> beldaVexProvider) {
    // Arguments are passed through unchanged and unchecked. A null provider only fails later, when
    // get() dereferences it.
    return new VelvoDorManagerFactory(module, scopeProvider, apiProvider, marketApiProvider, velvoDorAnalyticsProvider, startConditionsProvider, coinsProvider, beldaVexProvider);
  }

  public static PackGiftInteractor provideVelvoDorManager(VelvoDorModule instance,
      CoroutineScope scope, ApiServers api, ShopRepository marketApi, GiftAnalytics analytics,
      StartConditionsChecker startConditions, CoinsManager coins,
      BeldaVexManager beldaVexManager) {
    // The argument order must match the module method's signature exactly. A null return makes
    // checkNotNullFromProvides throw NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideVelvoDorManager(scope, api, marketApi, analytics, startConditions, coins, beldaVexManager));
  }
}
