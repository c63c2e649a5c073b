/*
 * Creates a PayerStatusManager from ApiServers and AsyncSettings through AppModule2. The graph
 * calls create with the module and two providers. get() resolves both, ApiServers first, and
 * passes them to the static providePayerStatusManager, which returns the module's value after a
 * null check.
 */
package app.di4;

import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.utils.payer.PayerStatusManager;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PayerStatusManagerFactory implements Factory<PayerStatusManager> {
  private final AppModule2 module;

  private final Provider<ApiServers> apiServersProvider;

  /**
   * Supplies AsyncSettings, which is passed to the module as its settings argument.
   */
  private final Provider<AsyncSettings> constantsProvider;

  private PayerStatusManagerFactory(AppModule2 module, Provider<ApiServers> apiServersProvider,
      Provider<AsyncSettings> constantsProvider) {
    this.module = module;
    this.apiServersProvider = apiServersProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public PayerStatusManager get() {
    // No instance is kept between calls, so reuse is up to the module or a wrapping scope.
    return providePayerStatusManager(module, apiServersProvider.get(), constantsProvider.get());
  }

  public static PayerStatusManagerFactory create(AppModule2 module,
      Provider<ApiServers> apiServersProvider, Provider<AsyncSettings> constantsProvider) {
    return new PayerStatusManagerFactory(module, apiServersProvider, constantsProvider);
  }

  public static PayerStatusManager providePayerStatusManager(AppModule2 instance,
      ApiServers apiServers, AsyncSettings settings) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePayerStatusManager(apiServers, settings));
  }
}
