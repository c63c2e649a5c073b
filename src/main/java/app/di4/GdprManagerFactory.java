package app.di4;

import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.activities.GoogleUmpStatusUseCase;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import com.evrito.api.xcfserver.AdvertisingIdProvider;
import consent.ConsentChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the GdprConsentManager returned by the module's createGdprConsentManager, which takes six
 * dependencies held here as providers.
 */
public final class GdprManagerFactory implements Factory<GdprConsentManager> {
  private final AppModule module;

  private final Provider<ApiServers> evritoApi;

  private final Provider<AdvertisingIdProvider> xcfServerApi;

  private final Provider<ConsentChecker> consentStorage;

  private final Provider<EvritoAnalyticsManager> evritoAnalyticsManager;

  private final Provider<GameSettings> appConstants;

  private final Provider<GoogleUmpStatusUseCase> gdprConsentHandler;

  private GdprManagerFactory(AppModule module, Provider<ApiServers> evritoApi,
      Provider<AdvertisingIdProvider> xcfServerApi, Provider<ConsentChecker> consentStorage,
      Provider<EvritoAnalyticsManager> evritoAnalyticsManager,
      Provider<GameSettings> appConstants,
      Provider<GoogleUmpStatusUseCase> gdprConsentHandler) {
    this.module = module;
    this.evritoApi = evritoApi;
    this.xcfServerApi = xcfServerApi;
    this.consentStorage = consentStorage;
    this.evritoAnalyticsManager = evritoAnalyticsManager;
    this.appConstants = appConstants;
    this.gdprConsentHandler = gdprConsentHandler;
  }

  /**
   * Each call resolves all six providers left to right, from evritoApi to gdprConsentHandler,
   * before the module runs. A provider that throws stops the remaining ones and the module call.
   */
  @Override
  public GdprConsentManager get() {
    return provideGDPRManager(module, evritoApi.get(), xcfServerApi.get(), consentStorage.get(), evritoAnalyticsManager.get(), appConstants.get(), gdprConsentHandler.get());
  }

  public static GdprManagerFactory create(AppModule module, Provider<ApiServers> evritoApi,
      Provider<AdvertisingIdProvider> xcfServerApi, Provider<ConsentChecker> consentStorage,
      Provider<EvritoAnalyticsManager> evritoAnalyticsManager,
      Provider<GameSettings> appConstants,
      Provider<GoogleUmpStatusUseCase> gdprConsentHandler) {
    return new GdprManagerFactory(module, evritoApi, xcfServerApi, consentStorage, evritoAnalyticsManager, appConstants, gdprConsentHandler);
  }

  /**
   * Static path for callers holding ready instances. The parameters go to createGdprConsentManager in
   * exactly this order, so a change to its signature must be mirrored here and in get().
   */
  public static GdprConsentManager provideGDPRManager(AppModule module, ApiServers evritoApi,
      AdvertisingIdProvider xcfServerApi, ConsentChecker consentStorage,
      EvritoAnalyticsManager evritoAnalyticsManager, GameSettings appConstants,
      GoogleUmpStatusUseCase gdprConsentHandler) {
    return Preconditions.checkNotNullFromProvides(module.createGdprConsentManager(evritoApi, xcfServerApi, consentStorage, evritoAnalyticsManager, appConstants, gdprConsentHandler));
  }
}
