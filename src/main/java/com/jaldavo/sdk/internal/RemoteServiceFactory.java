/*
 * Dagger factory that builds a PuzzleApi from NetworkModule.createSocialServer. get() pulls the
 * current value from each of the four providers on every call and passes them, together with the
 * module, to provideInstance. provideInstance can also be called directly with instances in hand,
 * and a null result from the module surfaces as an exception from checkNotNullFromProvides.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteServiceFactory implements Factory<PuzzleApi> {
    private final NetworkModule module;
    private final Provider<Logger15> loggerProvider;
    private final Provider<TokenAuthenticator> authenticatorProvider;
    private final Provider<ConfigResult> configProvider;
    private final Provider<TextFlagState> flagStateProvider;

    private RemoteServiceFactory(NetworkModule module, Provider<Logger15> loggerProvider,
            Provider<TokenAuthenticator> authenticatorProvider, Provider<ConfigResult> configProvider, Provider<TextFlagState> flagStateProvider) {
        super();
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.configProvider = configProvider;
        this.flagStateProvider = flagStateProvider;
    }

    /**
     * The only way to construct the factory, because the constructor is private.
     */
    public static RemoteServiceFactory create(NetworkModule module, Provider<Logger15> loggerProvider,
            Provider<TokenAuthenticator> authenticatorProvider, Provider<ConfigResult> configProvider, Provider<TextFlagState> flagStateProvider) {
        return new RemoteServiceFactory(module, loggerProvider, authenticatorProvider, configProvider, flagStateProvider);
    }

    /**
     * Static so code that already holds the four dependencies can build the API without going
     * through providers.
     */
    public static PuzzleApi provideInstance(NetworkModule module, Logger15 logger,
            TokenAuthenticator authenticator, ConfigResult config, TextFlagState flagState) {
        // The server from createSocialServer passes through Preconditions.e before it is returned.
        return Preconditions.checkNotNullFromProvides(module.createSocialServer(logger, authenticator, config, flagState));
    }

    @Override
    public PuzzleApi get() {
        // The providers are asked in this order: logger, authenticator, config and flag state.
        // Nothing is cached here.
        return provideInstance(this.module, this.loggerProvider.get(), this.authenticatorProvider.get(), this.configProvider.get(), this.flagStateProvider.get());
    }
}
