/*
 * Dagger factory that builds a WebPageView by taking an AnalyticsManager, LanviTecActions and
 * LanviTec from their providers and handing them to WebPageModule.provideWebPageView. The
 * constructor is private, so instances come from the static create method. The static provide
 * method lets callers pass instances directly instead of providers, and both paths send the
 * module's result through ProvisionChecks.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ComponentFactory7 implements Factory<WebPageView> {
  private final WebPageModule factory;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LanviTecActions> lanviTecActionsProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private ComponentFactory7(WebPageModule factory,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LanviTecActions> lanviTecActionsProvider,
      Provider<LanviTec> lanviTecProvider) {
    this.factory = factory;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.lanviTecActionsProvider = lanviTecActionsProvider;
    this.lanviTecProvider = lanviTecProvider;
  }

  @Override
  public WebPageView get() {
    // All three providers are asked again on every call, so each WebPageView gets the instances
    // those providers hand out at that moment.
    return provide(
        factory,
        analyticsManagerProvider.get(),
        lanviTecActionsProvider.get(),
        lanviTecProvider.get());
  }

  public static ComponentFactory7 create(
      WebPageModule factory,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LanviTecActions> lanviTecActionsProvider,
      Provider<LanviTec> lanviTecProvider) {
    return new ComponentFactory7(
        factory,
        analyticsManagerProvider,
        lanviTecActionsProvider,
        lanviTecProvider);
  }

  public static WebPageView provide(
      WebPageModule factory,
      AnalyticsManager lanviTecCallback,
      LanviTecActions lanviTecActions,
      LanviTec divKitUiState) {
    return ProvisionChecks.checkNotNull(factory.provideWebPageView(lanviTecCallback, lanviTecActions, divKitUiState));
  }
}
