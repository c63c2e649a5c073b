package app.di;

import com.rentania.mpuzzle.android.billing.GoldPackStorage;
import com.rentania.mpuzzle.android.billing.FailedPurchaseStore;
import com.rentania.mpuzzle.android.billing.RefundHandler;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds RefundHandler via BillingModule.provideRefundHandler from six dependencies. Nothing is
 * cached here, so every get() resolves all six again.
 */
public final class RefundHandlerFactory implements Factory<RefundHandler> {
  private final BillingModule module;

  private final Provider<ApiServers> apiProvider;

  private final Provider<GoldPackStorage> configProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<FailedPurchaseStore> savedPurchasesProvider;

  private final Provider<PremiumAccountStorage> billingProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  /**
   * Providers are only stored, and no dependency is created until get().
   */
  private RefundHandlerFactory(BillingModule module, Provider<ApiServers> apiProvider,
      Provider<GoldPackStorage> configProvider, Provider<GameSettings> constantsProvider,
      Provider<FailedPurchaseStore> savedPurchasesProvider,
      Provider<PremiumAccountStorage> billingProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.constantsProvider = constantsProvider;
    this.savedPurchasesProvider = savedPurchasesProvider;
    this.billingProvider = billingProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override public RefundHandler get() {
    // Providers are resolved left to right in the module method's parameter order. An exception
    // from any of them aborts the build before the module is called.
    return provideRefundHandler(module, apiProvider.get(), configProvider.get(), constantsProvider.get(), savedPurchasesProvider.get(), billingProvider.get(), analyticsProvider.get());
  }

  /**
   * Each parameter has its own Provider type, so passing them in the wrong order fails to compile.
   */
  public static RefundHandlerFactory create(BillingModule module,
      Provider<ApiServers> apiProvider, Provider<GoldPackStorage> configProvider,
      Provider<GameSettings> constantsProvider,
      Provider<FailedPurchaseStore> savedPurchasesProvider,
      Provider<PremiumAccountStorage> billingProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new RefundHandlerFactory(module, apiProvider, configProvider, constantsProvider, savedPurchasesProvider, billingProvider, analyticsProvider);
  }

  public static RefundHandler provideRefundHandler(BillingModule instance, ApiServers api,
      GoldPackStorage config, GameSettings constants, FailedPurchaseStore savedPurchases,
      PremiumAccountStorage billing, EvritoAnalyticsManager analytics) {
    // A null RefundHandler from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRefundHandler(api, config, constants, savedPurchases, billing, analytics));
  }
}
