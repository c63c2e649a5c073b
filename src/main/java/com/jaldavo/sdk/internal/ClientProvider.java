package com.jaldavo.sdk.internal;

import kotlinx.coroutines.CoroutineScope;

public final class ClientProvider implements W51<NetworkClient> {
    private final SdkModule appComponent;
    
    private final xl3<CoroutineScope> scopeProvider;
    
    private final xl3<DeviceHelper> deviceHelperProvider;
    
    private ClientProvider(final SdkModule appComponent, final xl3<CoroutineScope> scopeProvider, final xl3<DeviceHelper> deviceHelperProvider) {
        this.appComponent = appComponent;
        this.scopeProvider = scopeProvider;
        this.deviceHelperProvider = deviceHelperProvider;
    }
    
    public static ClientProvider create(final SdkModule appComponent,
                                        final xl3<CoroutineScope> scopeProvider, final xl3<DeviceHelper> deviceHelperProvider) {
        return new ClientProvider(appComponent, scopeProvider, deviceHelperProvider);
    }
    
    public static NetworkClient provide(final SdkModule appComponent,
                                        final CoroutineScope scopeProvider, final DeviceHelper deviceHelperProvider) {
        return ue3.e(appComponent.provideNetworkClient(scopeProvider, deviceHelperProvider));
    }
    
    @Override
    public NetworkClient get() {
        return provide(appComponent, scopeProvider.get(), deviceHelperProvider.get());
    }
}
