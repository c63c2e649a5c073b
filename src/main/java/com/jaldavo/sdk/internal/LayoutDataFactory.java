/*
 * Dagger factory producing a PuzzleNavigator: get resolves a ScreenNavigator2 from its provider on
 * each call and hands it to the module's provideNavigator.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class LayoutDataFactory implements Factory<PuzzleNavigator> {
    private final NavigatorModule module;
    private final Provider<ScreenNavigator2> provider;

    private LayoutDataFactory(NavigatorModule module, Provider<ScreenNavigator2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LayoutDataFactory create(NavigatorModule module, Provider<ScreenNavigator2> provider) {
        return new LayoutDataFactory(module, provider);
    }

    public static PuzzleNavigator proxyProvideNavigator(NavigatorModule module, ScreenNavigator2 provider) {
        // A null navigator from the module fails here with a NullPointerException instead of
        // reaching the caller.
        return Preconditions.checkNotNull(module.provideNavigator(provider));
    }

    @Override
    public PuzzleNavigator get() {
        return proxyProvideNavigator(module, provider.get());
    }
}
