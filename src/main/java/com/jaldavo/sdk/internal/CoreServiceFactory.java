/*
 * Dagger factory for CoreService. On each get() it takes one instance from each of its four
 * providers and passes them to the module's provideCoreService in the order event manager,
 * billing, marker, analytics. create wires the providers once, and provide is the static step that
 * get() delegates to, which can also be called directly with ready instances.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CoreServiceFactory implements Factory<CoreService> {
  private final Module module;

  private final Provider<CollectEventManager2> gameBoostProvider;

  private final Provider<BillingSystem2> billingSystemProvider;

  private final Provider<BaseMarker2> marker2Provider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * Private, so instances come only from create.
   */
  private CoreServiceFactory(Module module, Provider<CollectEventManager2> gameBoostProvider,
      Provider<BillingSystem2> billingSystemProvider, Provider<BaseMarker2> marker2Provider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.module = module;
    this.gameBoostProvider = gameBoostProvider;
    this.billingSystemProvider = billingSystemProvider;
    this.marker2Provider = marker2Provider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CoreService get() {
    // Java evaluates arguments left to right, so the four providers are asked in the order
    // written.
    return provide(module, gameBoostProvider.get(), billingSystemProvider.get(), marker2Provider.get(), analyticsProvider.get());
  }

  public static CoreServiceFactory create(Module module,
      Provider<CollectEventManager2> gameBoostProvider,
      Provider<BillingSystem2> billingSystemProvider, Provider<BaseMarker2> marker2Provider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new CoreServiceFactory(module, gameBoostProvider, billingSystemProvider, marker2Provider, analyticsProvider);
  }

  /**
   * The module's result passes through NullChecks.checkNotNull before it is returned.
   */
  public static CoreService provide(Module instance, CollectEventManager2 gameBoost,
      BillingSystem2 billingSystem, BaseMarker2 marker2, AnalyticsManager analytics) {
    return NullChecks.checkNotNull(instance.provideCoreService(gameBoost, billingSystem, marker2, analytics));
  }
}
