/*
 * Supplies an AnalyticsPropertiesProvider built by AppModule.provideAnalyticsSender from a
 * LevelManager and a PayerStatusManager. create stores the module and both providers. get resolves
 * the levels first, then the payer status, and calls the static
 * provideHelpshiftMetadataProviderUseCase, which rejects a null result with NullPointerException.
 */
package app.di5;

import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.utils.analytics.AnalyticsPropertiesProvider;
import com.rentania.utils.payer.PayerStatusManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HelpshiftMetadataProviderUseCaseFactory implements Factory<AnalyticsPropertiesProvider> {
  private final AppModule module;

  private final Provider<LevelManager> levelsProvider;

  private final Provider<PayerStatusManager> payerProvider;

  private HelpshiftMetadataProviderUseCaseFactory(AppModule module,
      Provider<LevelManager> levelsProvider, Provider<PayerStatusManager> payerProvider) {
    this.module = module;
    this.levelsProvider = levelsProvider;
    this.payerProvider = payerProvider;
  }

  @Override
  public AnalyticsPropertiesProvider get() {
    // Both dependencies are fetched anew on every call; nothing is cached in this factory.
    return provideHelpshiftMetadataProviderUseCase(module, levelsProvider.get(), payerProvider.get());
  }

  public static HelpshiftMetadataProviderUseCaseFactory create(AppModule module,
      Provider<LevelManager> levelsProvider, Provider<PayerStatusManager> payerProvider) {
    return new HelpshiftMetadataProviderUseCaseFactory(module, levelsProvider, payerProvider);
  }

  public static AnalyticsPropertiesProvider provideHelpshiftMetadataProviderUseCase(
      AppModule instance, LevelManager levels, PayerStatusManager payer) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSender(levels, payer));
  }
}
