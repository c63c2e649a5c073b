/*
 * Supplies EventsHandler instances by resolving four managers from their providers and passing
 * them to ComponentModule.createEventsHandler. create() stores the module and providers, and get()
 * resolves them on each call. The static provide() does the module call and the null check for
 * callers that already hold the managers.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OpProviderFactory implements Factory<EventsHandler> {
  private final ComponentModule module;

  /**
   * The field names don't follow the types. This provider yields the CollectEventManager,
   * settingsProvider the MissionsManager, bannerProvider the TournamentManager and configProvider
   * the BeldaVexManager.
   */
  private final Provider<CollectEventManager> dataProvider;

  private final Provider<MissionsManager> settingsProvider;

  private final Provider<TournamentManager> bannerProvider;

  private final Provider<BeldaVexManager> configProvider;

  private OpProviderFactory(
      ComponentModule module,
      Provider<CollectEventManager> dataProvider,
      Provider<MissionsManager> settingsProvider,
      Provider<TournamentManager> bannerProvider,
      Provider<BeldaVexManager> configProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.bannerProvider = bannerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public EventsHandler get() {
    // The providers are read in argument order, with one get() each, so every call may produce a
    // new handler built from fresh dependencies.
    return provide(
        module,
        dataProvider.get(),
        settingsProvider.get(),
        bannerProvider.get(),
        configProvider.get());
  }

  public static OpProviderFactory create(
      ComponentModule module,
      Provider<CollectEventManager> dataProvider,
      Provider<MissionsManager> settingsProvider,
      Provider<TournamentManager> bannerProvider,
      Provider<BeldaVexManager> configProvider) {
    return new OpProviderFactory(
        module, dataProvider, settingsProvider, bannerProvider, configProvider);
  }

  /**
   * If createEventsHandler returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of passing null on.
   */
  public static EventsHandler provide(
      ComponentModule instance,
      CollectEventManager data,
      MissionsManager settings,
      TournamentManager banner,
      BeldaVexManager config) {
    // The module's result goes through Preconditions.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createEventsHandler(data, settings, banner, config));
  }
}
