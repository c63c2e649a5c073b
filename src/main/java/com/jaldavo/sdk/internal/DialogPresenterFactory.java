/*
 * Dagger factory whose product is a CutoutRepository built by
 * CutoutsModule.createCutoutsInteractor from four dependencies; get() reads each provider once per
 * call and forwards to the static provide, which rejects a null module result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Field names do not match their types: puzzleDataSourceProvider supplies DifficultyDataSource,
 * puzzleNotifierProvider DifficultyProvider and schedulersProvider Logger13.
 */
public final class DialogPresenterFactory implements Factory<CutoutRepository> {
    private final Provider<CutoutsRepository> cutoutsRepositoryProvider;
    private final CutoutsModule module;
    private final Provider<DifficultyDataSource> puzzleDataSourceProvider;
    private final Provider<DifficultyProvider> puzzleNotifierProvider;
    private final Provider<Logger13> schedulersProvider;

    private DialogPresenterFactory(CutoutsModule module, Provider<DifficultyDataSource> provider, Provider<DifficultyProvider> provider2, Provider<CutoutsRepository> provider3, Provider<Logger13> provider4) {
        this.module = module;
        this.puzzleDataSourceProvider = provider;
        this.puzzleNotifierProvider = provider2;
        this.cutoutsRepositoryProvider = provider3;
        this.schedulersProvider = provider4;
    }

    public static DialogPresenterFactory create(CutoutsModule module, Provider<DifficultyDataSource> provider, Provider<DifficultyProvider> provider2, Provider<CutoutsRepository> provider3, Provider<Logger13> provider4) {
        return new DialogPresenterFactory(module, provider, provider2, provider3, provider4);
    }

    /**
     * Static, so a caller holding the four values can skip the factory; a null from the module
     * throws NullPointerException.
     */
    public static CutoutRepository provide(CutoutsModule module, DifficultyDataSource difficultyDataSource, DifficultyProvider difficultyProvider, CutoutsRepository cutoutsRepository, Logger13 logger13) {
        return Preconditions.checkNotNullFromProvides(module.createCutoutsInteractor(difficultyDataSource, difficultyProvider, cutoutsRepository, logger13));
    }

    @Override 
    public CutoutRepository get() {
        // Providers are read in the same order as provide's parameters, so the values line up one
        // to one with createCutoutsInteractor's arguments.
        return provide(this.module, this.puzzleDataSourceProvider.get(), this.puzzleNotifierProvider.get(), this.cutoutsRepositoryProvider.get(), this.schedulersProvider.get());
    }
}
