package app.di;

import android.content.Context;

import com.rentania.mpuzzle.android.billing.GoldPackStorage;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds PurchaseEventHandler via BillingModule.provideSendPurchaseEventUseCase. Each get()
 * resolves all six providers again, including the Context, so the handler receives whatever
 * Context the graph supplies at that moment.
 */
public final class SendPurchaseEventUseCaseFactory implements Factory<PurchaseEventHandler> {
  private final BillingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiServers> apiProvider;

  /**
   * Kept apart from analyticsProvider because BaseAnalyticsManager and AnalyticsManager are
   * distinct types and the module method takes both.
   */
  private final Provider<BaseAnalyticsManager> analyticsEventsProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<AdProvider> adProvider;

  private final Provider<GoldPackStorage> configProvider;

  private SendPurchaseEventUseCaseFactory(BillingModule module, Provider<Context> contextProvider,
      Provider<ApiServers> apiProvider, Provider<BaseAnalyticsManager> analyticsEventsProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider, Provider<AdProvider> adProvider,
      Provider<GoldPackStorage> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
    this.analyticsProvider = analyticsProvider;
    this.adProvider = adProvider;
    this.configProvider = configProvider;
  }

  @Override public PurchaseEventHandler get() {
    // Resolution runs left to right, starting with the Context. A failure in any provider aborts
    // the build before the module method is called.
    return provideSendPurchaseEventUseCase(module, contextProvider.get(), apiProvider.get(), analyticsEventsProvider.get(), analyticsProvider.get(), adProvider.get(), configProvider.get());
  }

  public static SendPurchaseEventUseCaseFactory create(BillingModule module,
      Provider<Context> contextProvider, Provider<ApiServers> apiProvider,
      Provider<BaseAnalyticsManager> analyticsEventsProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider, Provider<AdProvider> adProvider,
      Provider<GoldPackStorage> configProvider) {
    return new SendPurchaseEventUseCaseFactory(module, contextProvider, apiProvider, analyticsEventsProvider, analyticsProvider, adProvider, configProvider);
  }

  public static PurchaseEventHandler provideSendPurchaseEventUseCase(BillingModule instance,
      Context context, ApiServers api, BaseAnalyticsManager analyticsEvents,
      EvritoAnalyticsManager analytics, AdProvider ad, GoldPackStorage config) {
    // A null result from the module raises NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSendPurchaseEventUseCase(context, api, analyticsEvents, analytics, ad, config));
  }
}
