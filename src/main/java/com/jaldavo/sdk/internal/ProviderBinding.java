/*
 * Dagger factory for LevelProgressModel. get pulls one value from each of the two providers and
 * passes them to the module's createLevelProgressModel. create wraps the module and providers, and
 * provide lets generated code build the model without a factory instance.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * No instance is cached here, so each get asks the providers and the module again.
 */
public final class ProviderBinding implements Factory<LevelProgressModel> {
    private final ActivityComponentFactory module;
    private final Provider<LevelProgressRepository> levelProgressRepositoryProvider;
    private final Provider<LevelsDataCheck> levelsDataCheckProvider;

    private ProviderBinding(ActivityComponentFactory module, Provider<LevelProgressRepository> levelProgressRepositoryProvider, Provider<LevelsDataCheck> levelsDataCheckProvider) {
        this.module = module;
        this.levelProgressRepositoryProvider = levelProgressRepositoryProvider;
        this.levelsDataCheckProvider = levelsDataCheckProvider;
    }

    public static ProviderBinding create(ActivityComponentFactory module, Provider<LevelProgressRepository> levelProgressRepositoryProvider, Provider<LevelsDataCheck> levelsDataCheckProvider) {
        return new ProviderBinding(module, levelProgressRepositoryProvider, levelsDataCheckProvider);
    }

    public static LevelProgressModel provide(ActivityComponentFactory module, LevelProgressRepository levelProgressRepository, LevelsDataCheck levelsDataCheck) {
        // checkNotNull throws NullPointerException if the module method returns null, so callers
        // never receive a null model.
        return Preconditions.checkNotNull(module.createLevelProgressModel(levelProgressRepository, levelsDataCheck));
    }

    @Override
    public LevelProgressModel get() {
        // The providers are queried on every call, so their own scoping decides whether the same
        // repository and checker are reused.
        return provide(this.module, this.levelProgressRepositoryProvider.get(), this.levelsDataCheckProvider.get());
    }
}
