/*
 * Produces a GoogleGamesService on each get call by drawing a GamesSignInClient from the injected
 * provider and handing it to the module's provideGamesService, without caching the result here.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Dagger-style factory that provides the games service from the SDK module.
 */
public final class GamesServiceFactory implements Factory<GoogleGamesService> {
    private final SdkModule module;
    private final Provider<GamesSignInClient> signInClientProvider;

    private GamesServiceFactory(SdkModule module, Provider<GamesSignInClient> signInClientProvider) {
        this.module = module;
        this.signInClientProvider = signInClientProvider;
    }

    public static GamesServiceFactory create(
            SdkModule module,
            Provider<GamesSignInClient> signInClientProvider) {
        return new GamesServiceFactory(module, signInClientProvider);
    }

    public static GoogleGamesService provide(SdkModule module, GamesSignInClient client) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null service.
        return Preconditions.checkNotNullFromProvides(module.provideGamesService(client));
    }

    @Override
    public GoogleGamesService get() {
        return provide(module, signInClientProvider.get());
    }
}
