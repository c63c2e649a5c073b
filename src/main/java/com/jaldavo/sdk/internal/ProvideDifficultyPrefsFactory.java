/*
 * Dagger factory whose get returns SdkModule.provideDifficultyPrefs() on each call, with no
 * caching.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideDifficultyPrefsFactory implements Factory<DifficultyPrefs> {
    private final SdkModule module;

    private ProvideDifficultyPrefsFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public DifficultyPrefs get() {
        return provideInstance(this.module);
    }

    public static ProvideDifficultyPrefsFactory create(SdkModule module) {
        return new ProvideDifficultyPrefsFactory(module);
    }

    /**
     * Static form that get delegates to; a null from the module throws NullPointerException.
     */
    public static DifficultyPrefs provideInstance(SdkModule module) {
        return Preconditions.checkNotNull(module.provideDifficultyPrefs());
    }
}
