/*
 * Dagger factory that supplies a BackendApiManager. get pulls one value from each of the seven
 * providers on every call and passes them, with the NetworkModule, to provideInstance.
 * provideInstance calls the module's createAppDataRepository, and nothing is cached here, so every
 * call builds from fresh provider values.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class ProvideBackendApiManagerFactory implements Factory<BackendApiManager> {
    private final NetworkModule module;
    private final Provider<CoroutineScope> coroutineScope;
    private final Provider<BackendApi> backendApi;
    private final Provider<Settings2> settings;
    private final Provider<DevicePreferences> devicePreferences;
    private final Provider<AppDataStore> appDataStore;
    private final Provider<AnalyticsManager> analyticsManager;
    private final Provider<AccountStorage> accountStorage;

    /**
     * Private, so instances come only from create.
     */
    private ProvideBackendApiManagerFactory(NetworkModule module, Provider<CoroutineScope> coroutineScope, Provider<BackendApi> backendApi, Provider<Settings2> settings, Provider<DevicePreferences> devicePreferences, Provider<AppDataStore> appDataStore, Provider<AnalyticsManager> analyticsManager, Provider<AccountStorage> accountStorage) {
        this.module = module;
        this.coroutineScope = coroutineScope;
        this.backendApi = backendApi;
        this.settings = settings;
        this.devicePreferences = devicePreferences;
        this.appDataStore = appDataStore;
        this.analyticsManager = analyticsManager;
        this.accountStorage = accountStorage;
    }

    @Override
    public BackendApiManager get() {
        // Java evaluates the arguments left to right, so the providers are queried in the order
        // they are listed.
        return provideInstance(this.module, this.coroutineScope.get(), this.backendApi.get(), this.settings.get(), this.devicePreferences.get(), this.appDataStore.get(), this.analyticsManager.get(), this.accountStorage.get());
    }

    public static ProvideBackendApiManagerFactory create(NetworkModule module, Provider<CoroutineScope> coroutineScope, Provider<BackendApi> backendApi, Provider<Settings2> settings, Provider<DevicePreferences> devicePreferences, Provider<AppDataStore> appDataStore, Provider<AnalyticsManager> analyticsManager, Provider<AccountStorage> accountStorage) {
        return new ProvideBackendApiManagerFactory(module, coroutineScope, backendApi, settings, devicePreferences, appDataStore, analyticsManager, accountStorage);
    }

    /**
     * Static so generated components can call it without a factory instance; a null from the
     * module surfaces as NullPointerException.
     */
    public static BackendApiManager provideInstance(NetworkModule module, CoroutineScope coroutineScope, BackendApi backendApi, Settings2 settings, DevicePreferences devicePreferences, AppDataStore appDataStore, AnalyticsManager analyticsManager, AccountStorage accountStorage) {
        // The module result is passed through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.createAppDataRepository(coroutineScope, backendApi, settings, devicePreferences, appDataStore, analyticsManager, accountStorage));
    }
}
