/*
 * Builds MaintenanceManager values by handing four dependencies, each read from its provider, to
 * SdkModule.maintenanceManager. get is the instance entry point: it reads the providers and
 * delegates to the static maintenanceManager, which throws when the module returns null. The class
 * implements DaggerFactory, but it has the same shape as the other factories here.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Create and provide MaintenanceManager instance.
 */
public final class MaintenanceManagerFactory implements DaggerFactory<MaintenanceManager> {
  private final SdkModule module;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<DeviceHelper> deviceHelperProvider;

  private final Provider<GamePreferences> gamePrefsProvider;

  private MaintenanceManagerFactory(SdkModule module,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<BackendApi> backendApiProvider, Provider<DeviceHelper> deviceHelperProvider,
      Provider<GamePreferences> gamePrefsProvider) {
    this.module = module;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    this.backendApiProvider = backendApiProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.gamePrefsProvider = gamePrefsProvider;
  }

  @Override
  public MaintenanceManager get() {
    // The providers are read left to right (repository, API, device helper, preferences); if one
    // throws, the later ones are never asked.
    return maintenanceManager(module, maintenanceRepositoryProvider.get(), backendApiProvider.get(), deviceHelperProvider.get(), gamePrefsProvider.get());
  }

  public static MaintenanceManagerFactory create(SdkModule module,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<BackendApi> backendApiProvider, Provider<DeviceHelper> deviceHelperProvider,
      Provider<GamePreferences> gamePrefsProvider) {
    // The only way to get an instance, because the constructor is private.
    return new MaintenanceManagerFactory(module, maintenanceRepositoryProvider, backendApiProvider, deviceHelperProvider, gamePrefsProvider);
  }

  public static MaintenanceManager maintenanceManager(SdkModule instance,
      MaintenanceRepository maintenanceRepository, BackendApi backendApi, DeviceHelper deviceHelper,
      GamePreferences gamePrefs) {
    // The value from SdkModule.maintenanceManager passes through Preconditions.checkNotNull
    // before it is returned.
    return Preconditions.checkNotNull(instance.maintenanceManager(maintenanceRepository, backendApi, deviceHelper, gamePrefs));
  }
}
