/*
 * Dagger factory that builds a Router2 by calling SdkModule.createRouter on each get(), with no
 * dependencies and no caching; a null result makes checkNotNullFromProvides throw a
 * NullPointerException.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRouterFactory implements Factory<Router2> {
    private final SdkModule module;

    private ProvideRouterFactory(SdkModule module) {
        this.module = module;
    }

    public static ProvideRouterFactory create(SdkModule module) {
        return new ProvideRouterFactory(module);
    }

    public static Router2 provideRouter(SdkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createRouter());
    }

    @Override
    public Router2 get() {
        return provideRouter(module);
    }
}
