package app.di4;

import com.rentania.mpuzzle.database.InitialPackagesProvider2;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies InitialPackagesProvider2. The module method it calls is createStatsDatabase, so a
 * rename on either side must be matched on the other.
 */
public final class InitialPackagesProviderFactory
    implements Factory<InitialPackagesProvider2> {
  private final AppModule appModule;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private InitialPackagesProviderFactory(AppModule appModule,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    this.appModule = appModule;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public InitialPackagesProvider2 get() {
    return provideInitialPackagesProvider(appModule, analyticsManagerProvider.get());
  }

  public static InitialPackagesProviderFactory create(AppModule appModule,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    return new InitialPackagesProviderFactory(appModule, analyticsManagerProvider);
  }

  public static InitialPackagesProvider2 provideInitialPackagesProvider(
      AppModule instance, EvritoAnalyticsManager analyticsManager) {
    // The module's return value passes through checkNotNullFromProvides before it reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        instance.createStatsDatabase(analyticsManager));
  }
}
