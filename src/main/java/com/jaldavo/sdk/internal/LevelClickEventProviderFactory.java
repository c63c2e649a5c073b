/*
 * Supplies a LevelClickEventProvider by calling createLevelClickEventProvider on the held
 * ActivityComponentFactory each time get runs, with no caching here. checkNotNullFromProvides
 * makes a null result throw instead of being returned.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LevelClickEventProviderFactory implements Factory<LevelClickEventProvider> {
    private final ActivityComponentFactory factory;

    private LevelClickEventProviderFactory(ActivityComponentFactory factory) {
        this.factory = factory;
    }

    public static LevelClickEventProviderFactory create(ActivityComponentFactory factory) {
        return new LevelClickEventProviderFactory(factory);
    }

    public static LevelClickEventProvider provideInstance(ActivityComponentFactory factory) {
        return Preconditions.checkNotNullFromProvides(factory.createLevelClickEventProvider());
    }

    @Override
    public LevelClickEventProvider get() {
        return provideInstance(factory);
    }
}
