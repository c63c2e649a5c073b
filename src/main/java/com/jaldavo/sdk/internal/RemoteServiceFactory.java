package com.jaldavo.sdk.internal;

/**
 * Supplies PuzzleApi built from four providers and a NetworkModule.
 */
public final class RemoteServiceFactory implements W51<PuzzleApi> {
    private final NetworkModule module;
    private final xl3<Logger15> loggerProvider;
    private final xl3<TokenAuthenticator> authenticatorProvider;
    private final xl3<ConfigResult> configProvider;
    private final xl3<TextFlagState> flagStateProvider;

    private RemoteServiceFactory(NetworkModule module, xl3<Logger15> loggerProvider,
            xl3<TokenAuthenticator> authenticatorProvider, xl3<ConfigResult> configProvider, xl3<TextFlagState> flagStateProvider) {
        super();
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.configProvider = configProvider;
        this.flagStateProvider = flagStateProvider;
    }

    public static RemoteServiceFactory create(NetworkModule module, xl3<Logger15> loggerProvider,
            xl3<TokenAuthenticator> authenticatorProvider, xl3<ConfigResult> configProvider, xl3<TextFlagState> flagStateProvider) {
        return new RemoteServiceFactory(module, loggerProvider, authenticatorProvider, configProvider, flagStateProvider);
    }

    public static PuzzleApi provideInstance(NetworkModule module, Logger15 logger,
            TokenAuthenticator authenticator, ConfigResult config, TextFlagState flagState) {
        // The server from createSocialServer passes through ue3.e before it is returned.
        return ue3.e(module.createSocialServer(logger, authenticator, config, flagState));
    }

    @Override
    public PuzzleApi get() {
        // Every provider is read again on each call. Nothing is cached here, so every get() asks
        // the module to build a new server.
        return provideInstance(this.module, this.loggerProvider.get(), this.authenticatorProvider.get(), this.configProvider.get(), this.flagStateProvider.get());
    }
}
