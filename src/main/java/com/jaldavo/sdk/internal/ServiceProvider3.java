/*
 * Dagger factory for TextFlagState. get and the static provide both obtain the value from the
 * module's createTokenStorage.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ServiceProvider3 implements Factory<TextFlagState> {
    private final NetworkModule source;

    private ServiceProvider3(NetworkModule networkModule) {
        this.source = networkModule;
    }

    public static ServiceProvider3 create(NetworkModule networkModule) {
        return new ServiceProvider3(networkModule);
    }

    /**
     * checkNotNull throws NullPointerException if the module returns null; nothing is cached, so
     * every call goes back to the module.
     */
    public static TextFlagState provide(NetworkModule networkModule) {
        return Preconditions.checkNotNull(networkModule.createTokenStorage());
    }

    @Override
    public TextFlagState get() {
        return provide(this.source);
    }
}
