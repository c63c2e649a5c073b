package app.di4;

import com.rentania.mpuzzle.android.billing.GoldPackStorage;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.utils.ad.settings.AdSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Delegates to AppModule.createAdSettings. The constructor is private, so instances come only from
 * create().
 */
public final class AdSettingsFactory implements Factory<AdSettings> {
  private final AppModule appComponent;

  private final Provider<GoldPackStorage> appConfigProvider;

  private final Provider<SubscribeManager> userProfileProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private AdSettingsFactory(AppModule appComponent, Provider<GoldPackStorage> appConfigProvider,
      Provider<SubscribeManager> userProfileProvider,
      Provider<StartConditionsChecker> startConditionsProvider) {
    this.appComponent = appComponent;
    this.appConfigProvider = appConfigProvider;
    this.userProfileProvider = userProfileProvider;
    this.startConditionsProvider = startConditionsProvider;
  }

  @Override
  public AdSettings get() {
    // Providers are resolved in the order GoldPackStorage, SubscribeManager,
    // StartConditionsChecker on each call. None of their results is cached here.
    return provideAdSettings(appComponent, appConfigProvider.get(), userProfileProvider.get(), startConditionsProvider.get());
  }

  public static AdSettingsFactory create(AppModule appComponent,
      Provider<GoldPackStorage> appConfigProvider, Provider<SubscribeManager> userProfileProvider,
      Provider<StartConditionsChecker> startConditionsProvider) {
    return new AdSettingsFactory(appComponent, appConfigProvider, userProfileProvider, startConditionsProvider);
  }

  public static AdSettings provideAdSettings(AppModule appComponent, GoldPackStorage appConfig,
      SubscribeManager userProfile, StartConditionsChecker startConditions) {
    // Arguments are passed by position and must follow the parameter order of createAdSettings. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(appComponent.createAdSettings(appConfig, userProfile, startConditions));
  }
}
