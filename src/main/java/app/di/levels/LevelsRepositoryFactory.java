/*
 * Assembles a LevelsRepository from four dependencies: the local LevelsDataSource, the
 * LevelsCache, ApiServers and LevelsPrefsStorage. The first, second and fourth are the types that
 * LevelsLocalDataSourceFactory, LevelsCacheFactory and LevelsPrefsFactory supply. create() stores
 * only providers, so nothing is resolved until get(). get() resolves all four in argument order
 * and passes them to provideLevelsRepository, which forwards them to LevelsModule and throws a
 * NullPointerException if the module returns null.
 */
package app.di.levels;

import com.rentania.mpuzzle.android.levels.LevelsPrefsStorage;
import com.rentania.mpuzzle.android.levels.repository.LevelsCache;
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository;
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelsDataSource;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LevelsRepositoryFactory implements Factory<LevelsRepository> {
  private final LevelsModule module;

  private final Provider<LevelsDataSource> levelsLocalDataSourceProvider;

  private final Provider<LevelsCache> levelsCacheProvider;

  private final Provider<ApiServers> apiClientProvider;

  private final Provider<LevelsPrefsStorage> levelsPrefsProvider;

  /**
   * The constructor is private, so create() is the only way to build this factory, and it resolves
   * none of the providers.
   */
  private LevelsRepositoryFactory(
      LevelsModule module,
      Provider<LevelsDataSource> levelsLocalDataSourceProvider,
      Provider<LevelsCache> levelsCacheProvider,
      Provider<ApiServers> apiClientProvider,
      Provider<LevelsPrefsStorage> levelsPrefsProvider) {
    this.module = module;
    this.levelsLocalDataSourceProvider = levelsLocalDataSourceProvider;
    this.levelsCacheProvider = levelsCacheProvider;
    this.apiClientProvider = apiClientProvider;
    this.levelsPrefsProvider = levelsPrefsProvider;
  }

  /**
   * Every call resolves each provider again, left to right. Whether the same repository comes back
   * each time depends on the module and the providers, not on this factory.
   */
  @Override
  public LevelsRepository get() {
    return provideLevelsRepository(module,
        levelsLocalDataSourceProvider.get(),
        levelsCacheProvider.get(),
        apiClientProvider.get(),
        levelsPrefsProvider.get()
      );
  }

  public static LevelsRepositoryFactory create(
      LevelsModule module,
      Provider<LevelsDataSource> levelsLocalDataSourceProvider,
      Provider<LevelsCache> levelsCacheProvider,
      Provider<ApiServers> apiClientProvider,
      Provider<LevelsPrefsStorage> levelsPrefsProvider) {
    return new LevelsRepositoryFactory(module, levelsLocalDataSourceProvider, levelsCacheProvider,
        apiClientProvider,
        levelsPrefsProvider);
  }

  public static LevelsRepository provideLevelsRepository(
      LevelsModule instance,
      LevelsDataSource levelsLocalDataSource,
      LevelsCache levelsCache,
      ApiServers apiClient,
      LevelsPrefsStorage levelsPrefs) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLevelsRepository(
            levelsLocalDataSource,
            levelsCache,
            apiClient,
            levelsPrefs));
  }
}
