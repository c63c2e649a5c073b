package com.jaldavo.sdk.internal;

/**
 * Supplies FontFamilyProvider from ActivityComponentFactory.createFontFamilyProvider.
 */
public final class FontFamilyProviderFactory implements W51<FontFamilyProvider> {
    private final ActivityComponentFactory activityComponentFactory;

    private FontFamilyProviderFactory(final ActivityComponentFactory activityComponentFactory) {
        this.activityComponentFactory = activityComponentFactory;
    }

    /**
     * Only stores the factory. Each get() calls it again.
     */
    public static FontFamilyProviderFactory create(final ActivityComponentFactory activityComponentFactory) {
        return new FontFamilyProviderFactory(activityComponentFactory);
    }

    public static FontFamilyProvider provide(final ActivityComponentFactory activityComponentFactory) {
        return ue3.e(activityComponentFactory.createFontFamilyProvider());
    }

    @Override
    public FontFamilyProvider get() {
        return provide(this.activityComponentFactory);
    }
}
