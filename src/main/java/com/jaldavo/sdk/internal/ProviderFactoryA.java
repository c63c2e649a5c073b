/*
 * Dagger factory for LevelUpView: it holds a LevelsModule and five providers, and each get() pulls
 * one instance from every provider and hands them to LevelsModule.createLevelUpView. The static
 * proxy method lets callers with ready instances skip the providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactoryA implements Factory<LevelUpView> {

    private final LevelsModule module;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<LevelProgressRepository> levelProgressRepositoryProvider;

    private final Provider<PuzzleRepository2> puzzleRepositoryProvider;

    private final Provider<Router> routerProvider;

    private final Provider<Tournament> tournamentProvider;

    /**
     * Parameter order is level progress, puzzle, router, analytics, tournament, not field order;
     * create passes them in the same order.
     */
    private ProviderFactoryA(LevelsModule levelsModule, Provider<LevelProgressRepository> provider, Provider<PuzzleRepository2> provider2, Provider<Router> provider3, Provider<AnalyticsManager> provider4, Provider<Tournament> provider5) {
        this.module = levelsModule;
        this.levelProgressRepositoryProvider = provider;
        this.puzzleRepositoryProvider = provider2;
        this.routerProvider = provider3;
        this.analyticsManagerProvider = provider4;
        this.tournamentProvider = provider5;
    }

    public static ProviderFactoryA create(LevelsModule levelsModule, Provider<LevelProgressRepository> provider, Provider<PuzzleRepository2> provider2, Provider<Router> provider3, Provider<AnalyticsManager> provider4, Provider<Tournament> provider5) {
        return new ProviderFactoryA(levelsModule, provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Throws NullPointerException if the module returns null, so get() never yields null.
     */
    public static LevelUpView proxyCreateView(LevelsModule levelsModule, LevelProgressRepository levelProgressRepository, PuzzleRepository2 puzzleRepository2, Router router, AnalyticsManager analyticsManager, Tournament tournament) {
        return Preconditions.checkNotNull(levelsModule.createLevelUpView(levelProgressRepository, puzzleRepository2, router, analyticsManager, tournament));
    }

    /**
     * Calls every provider on each invocation, in the argument order of createLevelUpView, and
     * caches nothing itself.
     */
    @Override
    public LevelUpView get() {
        return proxyCreateView(this.module, this.levelProgressRepositoryProvider.get(), this.puzzleRepositoryProvider.get(), this.routerProvider.get(), this.analyticsManagerProvider.get(), this.tournamentProvider.get());
    }
}
