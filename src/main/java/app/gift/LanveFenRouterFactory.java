/*
 * Supplies a LanveFenRouter by fetching a DailyRouter from its provider on each get() and handing
 * it to LanveFenModule.provideLanveFenRouter, with no caching. The static provideLanveFenRouter
 * does the same for a caller that already has a DailyRouter.
 */
package app.gift;

import app.daily.navigation.DailyRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.lanvefen.LanveFenRouter;

public final class LanveFenRouterFactory implements Factory<LanveFenRouter> {
  private final LanveFenModule module;

  private final Provider<DailyRouter> navigationProvider;

  private LanveFenRouterFactory(LanveFenModule module, Provider<DailyRouter> navigationProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public LanveFenRouter get() {
    return provideLanveFenRouter(module, navigationProvider.get());
  }

  public static LanveFenRouterFactory create(LanveFenModule module,
      Provider<DailyRouter> navigationProvider) {
    return new LanveFenRouterFactory(module, navigationProvider);
  }

  public static LanveFenRouter provideLanveFenRouter(LanveFenModule instance,
      DailyRouter navigation) {
    // A null result from the module becomes a NullPointerException here rather than a null router.
    return Preconditions.checkNotNullFromProvides(instance.provideLanveFenRouter(navigation));
  }
}
