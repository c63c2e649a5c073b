/*
 * Wraps the module's ObdeVik binding as a Factory. create records the module and five providers.
 * get resolves the ActivityProvider, ApiServers, ObdeVikSettings, SubscribeManager and
 * GameSettings in that order. It hands them to the static provide method, which calls the module
 * and throws if the module returns null.
 */
package app.offers.di;

import app.weldedex.codes.ObdeVik;
import app.weldedex.codes.ObdeVikSettings;
import app.rewards.ActivityProvider;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a ObdeVik through OffersSystemModule.provideObdeVikManager from five provided
 * dependencies.
 */
public final class ObdeVikManagerFactory implements Factory<ObdeVik> {
  private final OffersSystemModule module;

  private final Provider<ActivityProvider> appSettingsProvider;

  private final Provider<ApiServers> apiProvider;

  /**
   * Holds the same ObdeVikSettings type that ObdeVikSettingsFactory in this package produces from
   * a Context.
   */
  private final Provider<ObdeVikSettings> codesSettingsProvider;

  private final Provider<SubscribeManager> userProvider;

  private final Provider<GameSettings> constantsProvider;

  private ObdeVikManagerFactory(OffersSystemModule module,
      Provider<ActivityProvider> appSettingsProvider, Provider<ApiServers> apiProvider,
      Provider<ObdeVikSettings> codesSettingsProvider, Provider<SubscribeManager> userProvider,
      Provider<GameSettings> constantsProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
    this.apiProvider = apiProvider;
    this.codesSettingsProvider = codesSettingsProvider;
    this.userProvider = userProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public ObdeVik get() {
    // Argument order here must match the static method's parameter list; all five types differ, so
    // a swap fails to compile rather than passing a wrong value.
    return provideObdeVikManager(module, appSettingsProvider.get(), apiProvider.get(), codesSettingsProvider.get(), userProvider.get(), constantsProvider.get());
  }

  public static ObdeVikManagerFactory create(OffersSystemModule module,
      Provider<ActivityProvider> appSettingsProvider, Provider<ApiServers> apiProvider,
      Provider<ObdeVikSettings> codesSettingsProvider, Provider<SubscribeManager> userProvider,
      Provider<GameSettings> constantsProvider) {
    return new ObdeVikManagerFactory(module, appSettingsProvider, apiProvider, codesSettingsProvider, userProvider, constantsProvider);
  }

  public static ObdeVik provideObdeVikManager(OffersSystemModule instance,
      ActivityProvider appSettings, ApiServers api, ObdeVikSettings codesSettings,
      SubscribeManager user, GameSettings constants) {
    // The static method lets callers build an ObdeVik from ready values without a factory
    // instance; it still throws NullPointerException when the module yields null, so a missing
    // ObdeVik surfaces at construction time.
    return Preconditions.checkNotNullFromProvides(instance.provideObdeVikManager(appSettings, api, codesSettings, user, constants));
  }
}
