/*
 * A Dagger factory for a StatsRepository, which AppModule.provideStatsManager assembles from a
 * SocialPuzzleStore, ApiServers, a StatsDao and a ShopRepository. This factory yields
 * StatsRepository, while StatsRepositoryFactory yields the StatsDao taken here as an input. get()
 * resolves the four providers in parameter order and delegates through the static
 * provideStatsManager, which rejects null.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.stats.StatsDao;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StatsManagerFactory implements Factory<StatsRepository> {
  private final AppModule module;
  private final Provider<SocialPuzzleStore> puzzleStoreProvider;
  private final Provider<ApiServers> apiServersProvider;
  private final Provider<StatsDao> statsDaoProvider;
  private final Provider<ShopRepository> shopRepositoryProvider;

  private StatsManagerFactory(AppModule module, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<ApiServers> apiServersProvider, Provider<StatsDao> statsDaoProvider, Provider<ShopRepository> shopRepositoryProvider) {
    this.module = module;
    this.puzzleStoreProvider = puzzleStoreProvider;
    this.apiServersProvider = apiServersProvider;
    this.statsDaoProvider = statsDaoProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static StatsManagerFactory create(AppModule module, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<ApiServers> apiServersProvider, Provider<StatsDao> statsDaoProvider, Provider<ShopRepository> shopRepositoryProvider) {
    return new StatsManagerFactory(module, puzzleStoreProvider, apiServersProvider, statsDaoProvider, shopRepositoryProvider);
  }

  public static StatsRepository provideStatsManager(AppModule module, SocialPuzzleStore puzzleStore, ApiServers apiServers, StatsDao statsDao, ShopRepository shopRepository) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideStatsManager(puzzleStore, apiServers, statsDao, shopRepository));
  }

  @Override
  public StatsRepository get() {
    // Each call invokes get() on all four providers before the module runs.
    return provideStatsManager(this.module, this.puzzleStoreProvider.get(), this.apiServersProvider.get(), this.statsDaoProvider.get(), this.shopRepositoryProvider.get());
  }
}
