/*
 * Builds a SuspendAction2 through the module's provideUserRepository, feeding it an AppDataStore,
 * BackendApi, MarketPreferences and DevicePreferences. The instance holds only the module and four
 * providers. On every call, get draws a fresh value from each provider and delegates to the static
 * provide, which can also be called directly with ready-made dependencies. No result is cached
 * here, so any reuse depends on the providers and the module.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Dagger-style factory that provides the module's binding from its dependencies.
 */
public final class ModuleProvisionFactory implements Factory<SuspendAction2> {

    private final ServiceModule2 module;
    private final Provider<AppDataStore> appDataStoreProvider;
    private final Provider<BackendApi> backendApiProvider;
    private final Provider<MarketPreferences> marketPreferencesProvider;
    private final Provider<DevicePreferences> devicePreferencesProvider;

    private ModuleProvisionFactory(
            ServiceModule2 module,
            Provider<AppDataStore> appDataStoreProvider,
            Provider<BackendApi> backendApiProvider,
            Provider<MarketPreferences> marketPreferencesProvider,
            Provider<DevicePreferences> devicePreferencesProvider) {
        this.module = module;
        this.appDataStoreProvider = appDataStoreProvider;
        this.backendApiProvider = backendApiProvider;
        this.marketPreferencesProvider = marketPreferencesProvider;
        this.devicePreferencesProvider = devicePreferencesProvider;
    }

    public static ModuleProvisionFactory create(
            ServiceModule2 module,
            Provider<AppDataStore> appDataStoreProvider,
            Provider<BackendApi> backendApiProvider,
            Provider<MarketPreferences> marketPreferencesProvider,
            Provider<DevicePreferences> devicePreferencesProvider) {
        return new ModuleProvisionFactory(module, appDataStoreProvider, backendApiProvider, marketPreferencesProvider, devicePreferencesProvider);
    }

    public static SuspendAction2 provide(
            ServiceModule2 module,
            AppDataStore appDataStore,
            BackendApi backendApi,
            MarketPreferences marketPreferences,
            DevicePreferences devicePreferences) {
        // Rejects a null return from provideUserRepository with an exception rather than passing
        // it on.
        return Preconditions.checkNotNullFromProvides(module.provideUserRepository(
                appDataStore,
                backendApi,
                marketPreferences,
                devicePreferences));
    }

    @Override
    public SuspendAction2 get() {
        // Java evaluates the arguments left to right, so the providers are queried in the order
        // data store, backend, market preferences, device preferences; an exception from one stops
        // the later ones.
        return provide(
                module,
                appDataStoreProvider.get(),
                backendApiProvider.get(),
                marketPreferencesProvider.get(),
                devicePreferencesProvider.get());
    }
}
