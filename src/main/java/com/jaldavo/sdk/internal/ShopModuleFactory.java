/*
 * Dagger factory for SollaVexRoomPresenter: get() reads the five providers and passes their
 * values, in parameter order, to module.provideRoomPresenter. Only the module and the providers
 * are stored, so every call builds a new result. The private constructor leaves create as the
 * entry point, and provideInstance takes already resolved values for callers without providers.
 * checkNotNullFromProvides turns a null presenter into an exception.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShopModuleFactory implements Factory<SollaVexRoomPresenter> {
  private final SollaVexRoomModule module;
  private final Provider<RoomRouter> storageProvider;
  private final Provider<GameStorage> networkProvider;
  private final Provider<GameModelFactory> preferencesProvider;
  private final Provider<DeviceHelper> clockProvider;
  private final Provider<SoundManager> sessionProvider;

  private ShopModuleFactory(SollaVexRoomModule module, Provider<RoomRouter> storageProvider,
      Provider<GameStorage> networkProvider, Provider<GameModelFactory> preferencesProvider,
      Provider<DeviceHelper> clockProvider, Provider<SoundManager> sessionProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ShopModuleFactory create(SollaVexRoomModule module,
      Provider<RoomRouter> storageProvider, Provider<GameStorage> networkProvider,
      Provider<GameModelFactory> preferencesProvider, Provider<DeviceHelper> clockProvider,
      Provider<SoundManager> sessionProvider) {
    return new ShopModuleFactory(module, storageProvider, networkProvider, preferencesProvider, clockProvider, sessionProvider);
  }

  public static SollaVexRoomPresenter provideInstance(SollaVexRoomModule module, RoomRouter storage,
      GameStorage network, GameModelFactory preferences, DeviceHelper clock, SoundManager session) {
    return Preconditions.checkNotNullFromProvides(module.provideRoomPresenter(storage, network, preferences, clock, session));
  }

  @Override
  public SollaVexRoomPresenter get() {
    // The providers are read left to right, storage first and session last; if one throws, the
    // providers after it and the module are never called.
    return provideInstance(module, storageProvider.get(), networkProvider.get(), preferencesProvider.get(), clockProvider.get(), sessionProvider.get());
  }
}
