package app.di4;

import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.DataAnalyticsCollector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataAnalyticsCollectorFactory implements Factory<DataAnalyticsCollector> {
  private final AppModule module;
  private final Provider<SocialPuzzleStore> puzzleStoreProvider;
  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private DataAnalyticsCollectorFactory(AppModule module, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.puzzleStoreProvider = puzzleStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static DataAnalyticsCollectorFactory create(AppModule module, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    return new DataAnalyticsCollectorFactory(module, puzzleStoreProvider, analyticsManagerProvider);
  }

  /**
   * Delegates to module.createAnalyticsStorage with the puzzle store first and the analytics
   * manager second. A null result throws NullPointerException.
   */
  public static DataAnalyticsCollector provideDataAnalyticsCollector(AppModule module, SocialPuzzleStore puzzleStore, EvritoAnalyticsManager analyticsManager) {
    return Preconditions.checkNotNullFromProvides(module.createAnalyticsStorage(puzzleStore, analyticsManager));
  }

  @Override
  public DataAnalyticsCollector get() {
    // The puzzle store is resolved before the analytics manager. If the first get() throws, the
    // second is never requested.
    return provideDataAnalyticsCollector(this.module, this.puzzleStoreProvider.get(), this.analyticsManagerProvider.get());
  }
}
