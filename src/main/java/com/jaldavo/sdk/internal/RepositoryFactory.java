/*
 * A Dagger factory that builds a SkinRepository5 by passing the UserPrefsDataSource from its
 * provider to ServicesFactory.createSkinProvider. Each get reads the provider again and calls the
 * module again, so this class keeps no instance.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements DaggerFactory<SkinRepository5> {
    private final ServicesFactory module;
    private final Provider<UserPrefsDataSource> sourceProvider;

    private RepositoryFactory(ServicesFactory module, Provider<UserPrefsDataSource> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static RepositoryFactory create(ServicesFactory module, Provider<UserPrefsDataSource> sourceProvider) {
        return new RepositoryFactory(module, sourceProvider);
    }

    public static SkinRepository5 provideRepository(ServicesFactory module, UserPrefsDataSource userPrefsDataSource) {
        // The module's result passes through Preconditions.checkNotNullFromProvides before it is
        // returned.
        return Preconditions.checkNotNullFromProvides(module.createSkinProvider(userPrefsDataSource));
    }

    @Override
    public SkinRepository5 get() {
        // Delegates to the static method, which also runs the null check.
        return provideRepository(this.module, this.sourceProvider.get());
    }
}
