/*
 * Dagger factory whose get asks the stored AppComponent for a PremiumAccountStorage;
 * provideService runs checkNotNull, so a null result throws NullPointerException instead of being
 * returned.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeoProviderFactory implements Factory<PremiumAccountStorage> {
    private final AppComponent module;

    private GeoProviderFactory(AppComponent module) {
        this.module = module;
    }

    public static GeoProviderFactory create(AppComponent module) {
        return new GeoProviderFactory(module);
    }

    public static PremiumAccountStorage provideService(AppComponent appComponent) {
        return Preconditions
                .checkNotNull(appComponent
                        .providePremiumAccountStorage());
    }

    @Override
    public PremiumAccountStorage get() {
        return provideService(module);
    }
}
