/*
 * Dagger factory that obtains a FontFamilyProvider from
 * ActivityComponentFactory.createFontFamilyProvider. get delegates to the static provide, which
 * throws a NullPointerException if the module method returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FontFamilyProviderFactory implements Factory<FontFamilyProvider> {
    private final ActivityComponentFactory activityComponentFactory;

    private FontFamilyProviderFactory(final ActivityComponentFactory activityComponentFactory) {
        this.activityComponentFactory = activityComponentFactory;
    }

    public static FontFamilyProviderFactory create(final ActivityComponentFactory activityComponentFactory) {
        return new FontFamilyProviderFactory(activityComponentFactory);
    }

    public static FontFamilyProvider provide(final ActivityComponentFactory activityComponentFactory) {
        return Preconditions.checkNotNullFromProvides(activityComponentFactory.createFontFamilyProvider());
    }

    @Override
    public FontFamilyProvider get() {
        // Calls the module method again on every get, since this factory holds no cached instance.
        return provide(this.activityComponentFactory);
    }
}
