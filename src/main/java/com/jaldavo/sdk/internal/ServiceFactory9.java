/*
 * Dagger factory that builds a SkinResolver through the app module's provideSkinResolver from a
 * Context, a SkinDownloader2, a MusicLogger and an AnalyticsManager, each taken from its own
 * provider. The static provide accepts ready values, and a null result is rejected with
 * NullPointerException.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import audio.MusicLogger;
import dagger.internal.Factory;

public final class ServiceFactory9 implements Factory<SkinResolver> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * This field supplies the SkinDownloader2, just as storageProvider supplies the MusicLogger and
   * clientProvider the AnalyticsManager, whatever the names suggest.
   */
  private final Provider<SkinDownloader2> configProvider;

  private final Provider<MusicLogger> storageProvider;

  private final Provider<AnalyticsManager> clientProvider;

  private ServiceFactory9(AppModule module, Provider<Context> contextProvider, Provider<SkinDownloader2> configProvider,
      Provider<MusicLogger> storageProvider, Provider<AnalyticsManager> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
  }

  public static ServiceFactory9 create(AppModule module, Provider<Context> contextProvider,
      Provider<SkinDownloader2> configProvider, Provider<MusicLogger> storageProvider,
      Provider<AnalyticsManager> clientProvider) {
    return new ServiceFactory9(module, contextProvider, configProvider, storageProvider, clientProvider);
  }

  public static SkinResolver provide(AppModule module, Context context, SkinDownloader2 config,
      MusicLogger storage,
      AnalyticsManager client) {
    return Preconditions.checkNotNull(module.provideSkinResolver(context, config, storage, client));
  }

  @Override
  public SkinResolver get() {
    // All four providers are asked on each get in argument order; nothing is cached.
    return provide(module, contextProvider.get(), configProvider.get(), storageProvider.get(), clientProvider.get());
  }
}
