package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Every get() asks all five providers again and builds a new presenter; nothing is cached.
 */
public final class ShopModuleFactory implements Factory<SollaVexRoomPresenter> {
  private final SollaVexRoomModule module;
  private final Provider3<RoomRouter> storageProvider;
  private final Provider3<GameStorage> networkProvider;
  private final Provider3<GameModelFactory> preferencesProvider;
  private final Provider3<DeviceHelper> clockProvider;
  private final Provider3<SoundManager> sessionProvider;

  private ShopModuleFactory(SollaVexRoomModule module, Provider3<RoomRouter> storageProvider,
      Provider3<GameStorage> networkProvider, Provider3<GameModelFactory> preferencesProvider,
      Provider3<DeviceHelper> clockProvider, Provider3<SoundManager> sessionProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ShopModuleFactory create(SollaVexRoomModule module,
      Provider3<RoomRouter> storageProvider, Provider3<GameStorage> networkProvider,
      Provider3<GameModelFactory> preferencesProvider, Provider3<DeviceHelper> clockProvider,
      Provider3<SoundManager> sessionProvider) {
    return new ShopModuleFactory(module, storageProvider, networkProvider, preferencesProvider, clockProvider, sessionProvider);
  }

  /**
   * Argument order, not names, decides the mapping: storage is the RoomRouter, network the
   * GameStorage, preferences the GameModelFactory, clock the DeviceHelper and session the
   * SoundManager. Keep that order in line with provideRoomPresenter.
   */
  public static SollaVexRoomPresenter provideInstance(SollaVexRoomModule module, RoomRouter storage,
      GameStorage network, GameModelFactory preferences, DeviceHelper clock, SoundManager session) {
    return Preconditions.checkNotNullFromProvides(module.provideRoomPresenter(storage, network, preferences, clock, session));
  }

  @Override
  public SollaVexRoomPresenter get() {
    return provideInstance(module, storageProvider.get(), networkProvider.get(), preferencesProvider.get(), clockProvider.get(), sessionProvider.get());
  }
}
