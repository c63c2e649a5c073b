/*
 * Dagger factory that builds a NetworkClient through SdkModule.provideNetworkClient with a
 * CoroutineScope and a DeviceHelper. create only stores the module and the two providers. Each get
 * call pulls fresh values from both providers and passes them to the static provide, so nothing is
 * cached here. provide fails through Preconditions.checkNotNullFromProvides if the module returns
 * null.
 */
package com.jaldavo.sdk.internal;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ClientProvider implements Factory<NetworkClient> {
    private final SdkModule appComponent;
    
    private final Provider<CoroutineScope> scopeProvider;
    
    private final Provider<DeviceHelper> deviceHelperProvider;
    
    private ClientProvider(final SdkModule appComponent, final Provider<CoroutineScope> scopeProvider, final Provider<DeviceHelper> deviceHelperProvider) {
        this.appComponent = appComponent;
        this.scopeProvider = scopeProvider;
        this.deviceHelperProvider = deviceHelperProvider;
    }
    
    public static ClientProvider create(final SdkModule appComponent,
                                        final Provider<CoroutineScope> scopeProvider, final Provider<DeviceHelper> deviceHelperProvider) {
        return new ClientProvider(appComponent, scopeProvider, deviceHelperProvider);
    }
    
    /**
     * Despite their names, scopeProvider and deviceHelperProvider here are already resolved
     * values, not providers.
     */
    public static NetworkClient provide(final SdkModule appComponent,
                                        final CoroutineScope scopeProvider, final DeviceHelper deviceHelperProvider) {
        return Preconditions.checkNotNullFromProvides(appComponent.provideNetworkClient(scopeProvider, deviceHelperProvider));
    }
    
    @Override
    public NetworkClient get() {
        return provide(appComponent, scopeProvider.get(), deviceHelperProvider.get());
    }
}
