/*
 * Supplies an AsyncGate to Dagger through SessionModule.provideAsyncGate, built from a
 * ConfigProvider and a SessionDependency. create builds the factory around the module and two
 * Providers. get resolves both Providers on each call and passes the instances to the static
 * provideSession, which a caller holding resolved instances can also call directly. No result is
 * cached, and if the module returns null, checkNotNullFromProvides throws a NullPointerException.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionProviderFactory2 implements Factory<AsyncGate> {
    private final SessionModule module;

    private final Provider<ConfigProvider> configProvider;

    private final Provider<SessionDependency> sessionDependency;

    private SessionProviderFactory2(SessionModule module, Provider<ConfigProvider> configProvider,
                                     Provider<SessionDependency> sessionDependency) {
        this.module = module;
        this.configProvider = configProvider;
        this.sessionDependency = sessionDependency;
    }

    public static SessionProviderFactory2 create(SessionModule module,
                                                   Provider<ConfigProvider> configProvider,
                                                   Provider<SessionDependency> sessionDependency) {
        return new SessionProviderFactory2(module, configProvider, sessionDependency);
    }

    public static AsyncGate provideSession(SessionModule module,
                                                    ConfigProvider configProvider, SessionDependency sessionDependency) {
        return Preconditions.checkNotNullFromProvides(module.provideAsyncGate(configProvider, sessionDependency));
    }

    @Override
    public AsyncGate get() {
        return provideSession(this.module, this.configProvider.get(), this.sessionDependency.get());
    }
}
