/*
 * Builds an ApiSessionManager on demand by pulling seven dependencies from their providers and
 * handing them, with the module, to the module's provideEvritoApiManager. The constructor is
 * private, so create is the only way to get an instance. get() then delegates to the static
 * provideEvritoApiManager, which callers that already hold the seven values can also call
 * directly. The module and providers are set once at construction and never reassigned.
 */
package app.api.provider;

import com.rentania.data.registeremail.RegisterEmailRepository;
import com.rentania.mpuzzle.android.ApiSessionManager;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.api.UserSession;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies an ApiSessionManager through the module's provideEvritoApiManager. Nothing is kept here,
 * so every get() asks each of the seven providers again and calls the module again.
 */
public final class EvritoApiManagerFactory implements Factory<ApiSessionManager> {
  /**
   * Module whose provideEvritoApiManager does the real construction; a null module fails with
   * NullPointerException only when get() or the static method runs.
   */
  private final EvritoApiModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ApiServers> evritoApiProvider;

  private final Provider<UserSession> apiProvider;

  private final Provider<LoginDataStorage> cacheProvider;

  private final Provider<AsyncSettings> configProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<RegisterEmailRepository> registerEmailProvider;

  private EvritoApiManagerFactory(EvritoApiModule module, Provider<CoroutineScope> scopeProvider,
      Provider<ApiServers> evritoApiProvider, Provider<UserSession> apiProvider,
      Provider<LoginDataStorage> cacheProvider, Provider<AsyncSettings> configProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<RegisterEmailRepository> registerEmailProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.evritoApiProvider = evritoApiProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.registerEmailProvider = registerEmailProvider;
  }

  /**
   * Stores the arguments without checking them, so a null provider is not noticed until get()
   * calls it.
   */
  public static EvritoApiManagerFactory create(EvritoApiModule module,
      Provider<CoroutineScope> scopeProvider, Provider<ApiServers> evritoApiProvider,
      Provider<UserSession> apiProvider, Provider<LoginDataStorage> cacheProvider,
      Provider<AsyncSettings> configProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<RegisterEmailRepository> registerEmailProvider) {
    return new EvritoApiManagerFactory(module, scopeProvider, evritoApiProvider, apiProvider, cacheProvider, configProvider, analyticsProvider, registerEmailProvider);
  }

  /**
   * checkNotNullFromProvides returns the module's result unchanged, or throws NullPointerException
   * when the module method returned null, so callers never receive null.
   */
  public static ApiSessionManager provideEvritoApiManager(EvritoApiModule module,
      CoroutineScope scope, ApiServers evritoApi, UserSession api, LoginDataStorage cache,
      AsyncSettings config, EvritoAnalyticsManager analytics, RegisterEmailRepository registerEmail) {
    return Preconditions.checkNotNullFromProvides(module.provideEvritoApiManager(scope, evritoApi, api, cache, config, analytics, registerEmail));
  }

  @Override
  public ApiSessionManager get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order,
    // scopeProvider first and registerEmailProvider last; if one throws, the later ones are
    // skipped and the module is not called.
    return provideEvritoApiManager(module, scopeProvider.get(), evritoApiProvider.get(), apiProvider.get(), cacheProvider.get(), configProvider.get(), analyticsProvider.get(), registerEmailProvider.get());
  }
}
