/*
 * Dagger factory that builds a ConsentApi from a NetworkModule plus a logger, a config result and
 * a text flag state, each taken from its own provider. create only stores the module and the
 * providers. Each get call resolves all three providers again and passes their values to
 * newInstance, which asks the module for the instance.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConsentApiFactory implements Factory<ConsentApi> {
    private final NetworkModule module;
    private final Provider<Logger15> logger;
    private final Provider<ConfigResult> configResult;
    private final Provider<TextFlagState> textFlagState;

    private ConsentApiFactory(NetworkModule module, Provider<Logger15> logger, Provider<ConfigResult> configResult, Provider<TextFlagState> textFlagState) {
        this.module = module;
        this.logger = logger;
        this.configResult = configResult;
        this.textFlagState = textFlagState;
    }

    public static ConsentApiFactory create(NetworkModule module, Provider<Logger15> logger, Provider<ConfigResult> configResult, Provider<TextFlagState> textFlagState) {
        return new ConsentApiFactory(module, logger, configResult, textFlagState);
    }

    public static ConsentApi newInstance(NetworkModule module, Logger15 logger, ConfigResult configResult, TextFlagState textFlagState) {
        // Preconditions.checkNotNull throws a NullPointerException when createFavouriteServer
        // returns null, so callers of newInstance or get cannot receive null.
        return Preconditions.checkNotNull(module.createFavouriteServer(logger, configResult, textFlagState));
    }

    @Override
    public ConsentApi get() {
        return newInstance(this.module, this.logger.get(), this.configResult.get(), this.textFlagState.get());
    }
}
