/*
 * Dagger Factory that builds a SuspendableCheck by passing four values to an
 * ActivityComponentFactory's createSuspendableCheck. create stores the module and the providers.
 * On every call, get asks each provider for its value and then delegates to the static provide, so
 * the factory keeps no built result.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CheckoutServiceFactory implements Factory<SuspendableCheck> {
    private final ActivityComponentFactory module;
    
    private final ValueProvider<GameApi> storeProvider;
    
    private final ValueProvider<GameSettings> analyticsProvider;
    
    private final ValueProvider<DeviceHelper> configProvider;
    
    private final ValueProvider<DeviceIdSource> priceProvider;
    
    private CheckoutServiceFactory(
        final ActivityComponentFactory module,
        final ValueProvider<GameApi> storeProvider,
        final ValueProvider<GameSettings> analyticsProvider,
        final ValueProvider<DeviceHelper> configProvider,
        final ValueProvider<DeviceIdSource> priceProvider
    ) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.priceProvider = priceProvider;
    }
    
    /**
     * The constructor is private, so this is the only way to build an instance. The providers are
     * stored as given and are not queried until get runs.
     */
    public static CheckoutServiceFactory create(
        final ActivityComponentFactory module,
        final ValueProvider<GameApi> storeProvider,
        final ValueProvider<GameSettings> analyticsProvider,
        final ValueProvider<DeviceHelper> configProvider,
        final ValueProvider<DeviceIdSource> priceProvider
    ) {
        return new CheckoutServiceFactory(module, storeProvider, analyticsProvider, configProvider, priceProvider);
    }
    
    /**
     * Static entry point that works without providers. The module's result passes through
     * Preconditions.checkNotNull before it is returned.
     */
    public static SuspendableCheck provide(
        final ActivityComponentFactory instance,
        final GameApi store,
        final GameSettings analytics,
        final DeviceHelper config,
        final DeviceIdSource price
    ) {
        return Preconditions.checkNotNull(instance.createSuspendableCheck(store, analytics, config, price));
    }
    
    @Override
    public SuspendableCheck get() {
        // Provider order must match the parameter order of provide: the store, analytics, config
        // and price values feed GameApi, GameSettings, DeviceHelper and DeviceIdSource, in that
        // order.
        return provide(this.module, this.storeProvider.get(), this.analyticsProvider.get(), this.configProvider.get(), this.priceProvider.get());
    }
}
