/*
 * Dagger factory that builds an ApiService through ApiModule from game settings, a puzzle
 * repository and a tutorial interactor, each taken from its provider on every get.
 * Preconditions.checkNotNull turns a null result into a NullPointerException. Only create can
 * build the factory, as the constructor is private, and provideInstance accepts already resolved
 * dependencies for direct use.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceFactory2 implements Factory<ApiService> {
    private final ApiModule apiModule;
    private final Provider<GameSettings> gamePreferencesProvider;
    private final Provider<PuzzleRepository3> packagesRepositoryProvider;
    private final Provider<TutorialInteractor> tutorialInteractorProvider;

    private ServiceFactory2(ApiModule apiModule, Provider<GameSettings> provider3, Provider<PuzzleRepository3> provider32, Provider<TutorialInteractor> provider33) {
        this.apiModule = apiModule;
        this.gamePreferencesProvider = provider3;
        this.packagesRepositoryProvider = provider32;
        this.tutorialInteractorProvider = provider33;
    }

    public static ServiceFactory2 create(ApiModule apiModule, Provider<GameSettings> provider3, Provider<PuzzleRepository3> provider32, Provider<TutorialInteractor> provider33) {
        return new ServiceFactory2(apiModule, provider3, provider32, provider33);
    }

    public static ApiService provideInstance(ApiModule apiModule, GameSettings gamePreferences, PuzzleRepository3 puzzleRepository3, TutorialInteractor tutorialInteractor) {
        return Preconditions.checkNotNull(apiModule.provideApiService(gamePreferences, puzzleRepository3, tutorialInteractor));
    }

    @Override
    public ApiService get() {
        // The providers are resolved in argument order, settings, repository, then tutorial
        // interactor, before provideApiService runs.
        return provideInstance(this.apiModule, this.gamePreferencesProvider.get(), this.packagesRepositoryProvider.get(), this.tutorialInteractorProvider.get());
    }
}
