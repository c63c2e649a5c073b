/*
 * Dagger factory that turns a SkinStore2 from its provider into a SkinStore through
 * AppModule.provideSkinStore. get resolves the SkinStore2 on every call and delegates to provide,
 * whose null check throws a NullPointerException if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SkinStoreFactory implements Factory<SkinStore> {
    private final AppModule module;
    private final Provider<SkinStore2> dependency;

    private SkinStoreFactory(final AppModule module, final Provider<SkinStore2> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static SkinStoreFactory create(final AppModule appModule, final Provider<SkinStore2> provider) {
        return new SkinStoreFactory(appModule, provider);
    }

    public static SkinStore provide(final AppModule appModule, final SkinStore2 skinStore2) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSkinStore(skinStore2));
    }

    @Override
    public SkinStore get() {
        return provide(this.module, this.dependency.get());
    }
}
