/*
 * Dagger factory for SkinRepository4: get fetches a SkinRepository3 from its provider and hands it
 * to AppModule2.createSkinProvider through provideItem.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ItemProviderFactory implements Factory<SkinRepository4> {

    private final AppModule2 module;
    private final Provider<SkinRepository3> dependency;

    private ItemProviderFactory(AppModule2 module, Provider<SkinRepository3> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static ItemProviderFactory create(AppModule2 module, Provider<SkinRepository3> dependency) {
        return new ItemProviderFactory(module, dependency);
    }

    /**
     * checkNotNull turns a null from createSkinProvider into a NullPointerException.
     */
    public static SkinRepository4 provideItem(AppModule2 module, SkinRepository3 skinRepository) {
        return Preconditions
                .checkNotNull(module.createSkinProvider(skinRepository));
    }

    @Override
    public SkinRepository4 get() {
        // The dependency provider is queried again on every call.
        return provideItem(
                module,
                dependency.get()
        );
    }
}
