/*
 * Dagger factory that builds a HostUrlsInterceptor through the HostUrlsModule, pulling a fresh
 * HostUrlStore from its provider on each get.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideHostUrlsInterceptorFactory implements Factory<HostUrlsInterceptor> {
    private final HostUrlsModule module;
    private final Provider<HostUrlStore> hostUrlStorage;

    private ProvideHostUrlsInterceptorFactory(HostUrlsModule module, Provider<HostUrlStore> hostUrlStorage) {
        this.module = module;
        this.hostUrlStorage = hostUrlStorage;
    }

    @Override
    public HostUrlsInterceptor get() {
        // The store is fetched on every call, so any scoping comes from the provider rather than
        // from this class.
        return provideInstance(this.module, this.hostUrlStorage.get());
    }

    public static ProvideHostUrlsInterceptorFactory create(HostUrlsModule module, Provider<HostUrlStore> hostUrlStorage) {
        return new ProvideHostUrlsInterceptorFactory(module, hostUrlStorage);
    }

    /**
     * A null interceptor from the module throws NullPointerException.
     */
    public static HostUrlsInterceptor provideInstance(HostUrlsModule module, HostUrlStore hostUrlStorage) {
        return Preconditions.checkNotNull(module.createHostUrlsInterceptor(hostUrlStorage));
    }
}
