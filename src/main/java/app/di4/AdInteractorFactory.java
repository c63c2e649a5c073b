/*
 * Supplies an AdPolicy by fetching an AdSettings from its provider on every get() and passing it
 * to AppModule.createAdPolicy. The static provideAdInteractor does the same for callers that
 * already hold the settings.
 */
package app.di4;

import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.utils.ad.settings.AdSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdInteractorFactory implements Factory<AdPolicy> {
  private final AppModule appComponent;

  private final Provider<AdSettings> adSettingsProvider;

  private AdInteractorFactory(AppModule appComponent, Provider<AdSettings> adSettingsProvider) {
    this.appComponent = appComponent;
    this.adSettingsProvider = adSettingsProvider;
  }

  @Override
  public AdPolicy get() {
    // The settings are looked up again on each call, so whether one AdSettings object is shared
    // depends on how that provider is bound.
    return provideAdInteractor(appComponent, adSettingsProvider.get());
  }

  public static AdInteractorFactory create(AppModule appComponent,
      Provider<AdSettings> adSettingsProvider) {
    return new AdInteractorFactory(appComponent, adSettingsProvider);
  }

  public static AdPolicy provideAdInteractor(AppModule appComponent, AdSettings adSettings) {
    return Preconditions.checkNotNullFromProvides(appComponent.createAdPolicy(adSettings));
  }
}
