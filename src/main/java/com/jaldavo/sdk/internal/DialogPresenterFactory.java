package com.jaldavo.sdk.internal;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Produces a CutoutRepository by passing four provider results to
 * CutoutsModule.createCutoutsInteractor. Field names differ from the types they hold, so go by the
 * generic type.
 */
public final class DialogPresenterFactory implements InstanceFactory<CutoutRepository> {
    private final InstanceProvider<CutoutsRepository> cutoutsRepositoryProvider;
    private final CutoutsModule module;
    private final InstanceProvider<DifficultyDataSource> puzzleDataSourceProvider;
    private final InstanceProvider<DifficultyProvider> puzzleNotifierProvider;
    private final InstanceProvider<Logger13> schedulersProvider;

    /**
     * Arguments are stored by position: provider to puzzleDataSourceProvider, provider2 to
     * puzzleNotifierProvider, provider3 to cutoutsRepositoryProvider, provider4 to
     * schedulersProvider.
     */
    private DialogPresenterFactory(CutoutsModule module, InstanceProvider<DifficultyDataSource> provider, InstanceProvider<DifficultyProvider> provider2, InstanceProvider<CutoutsRepository> provider3, InstanceProvider<Logger13> provider4) {
        this.module = module;
        this.puzzleDataSourceProvider = provider;
        this.puzzleNotifierProvider = provider2;
        this.cutoutsRepositoryProvider = provider3;
        this.schedulersProvider = provider4;
    }

    public static DialogPresenterFactory create(CutoutsModule module, InstanceProvider<DifficultyDataSource> provider, InstanceProvider<DifficultyProvider> provider2, InstanceProvider<CutoutsRepository> provider3, InstanceProvider<Logger13> provider4) {
        return new DialogPresenterFactory(module, provider, provider2, provider3, provider4);
    }

    public static CutoutRepository provide(CutoutsModule module, DifficultyDataSource difficultyDataSource, DifficultyProvider difficultyProvider, CutoutsRepository cutoutsRepository, Logger13 logger13) {
        return Preconditions.checkNotNullFromProvides(module.createCutoutsInteractor(difficultyDataSource, difficultyProvider, cutoutsRepository, logger13));
    }

    @Override 
    public CutoutRepository get() {
        // All four providers are asked again on every call.
        return provide(this.module, this.puzzleDataSourceProvider.get(), this.puzzleNotifierProvider.get(), this.cutoutsRepositoryProvider.get(), this.schedulersProvider.get());
    }
}
