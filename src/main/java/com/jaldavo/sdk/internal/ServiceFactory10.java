/*
 * Produces a CollectEventPresenter for a dependency-injection graph. get resolves seven providers
 * and passes the results, with the stored module, to the static provide method, which hands them
 * to the module's createPresenter. The constructor only stores references, so dependencies are
 * resolved only when get is called. Each get call resolves every provider and calls
 * createPresenter again, and the result is not cached.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceFactory10 implements Factory<CollectEventPresenter> {
    private final CollectEventModule module;
    private final Provider<GameBoostController> gameBoostControllerProvider;
    private final Provider<SoundManager> soundManagerProvider;
    private final Provider<GameEventListener> gameEventListenerProvider;
    private final Provider<GameModelFactory> gameModelFactoryProvider;
    private final Provider<PuzzleRepository3> puzzleRepositoryProvider;
    private final Provider<SubscriptionManager> subscriptionManagerProvider;
    private final Provider<DailyBonusProgressSource> dailyBonusProgressSourceProvider;

    private ServiceFactory10(CollectEventModule collectEventModule, Provider<GameBoostController> provider, Provider<SoundManager> provider2, Provider<GameEventListener> provider3, Provider<GameModelFactory> provider4, Provider<PuzzleRepository3> provider5, Provider<SubscriptionManager> provider6, Provider<DailyBonusProgressSource> provider7) {
        this.module = collectEventModule;
        this.gameBoostControllerProvider = provider;
        this.soundManagerProvider = provider2;
        this.gameEventListenerProvider = provider3;
        this.gameModelFactoryProvider = provider4;
        this.puzzleRepositoryProvider = provider5;
        this.subscriptionManagerProvider = provider6;
        this.dailyBonusProgressSourceProvider = provider7;
    }

    /**
     * Public creation goes through this static method because the constructor is private; the
     * arguments are stored exactly as given, and nothing here checks them for null.
     */
    public static ServiceFactory10 create(CollectEventModule collectEventModule, Provider<GameBoostController> provider, Provider<SoundManager> provider2, Provider<GameEventListener> provider3, Provider<GameModelFactory> provider4, Provider<PuzzleRepository3> provider5, Provider<SubscriptionManager> provider6, Provider<DailyBonusProgressSource> provider7) {
        return new ServiceFactory10(collectEventModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static CollectEventPresenter provide(CollectEventModule collectEventModule, GameBoostController gameBoostController, SoundManager soundManager, GameEventListener gameEventListener, GameModelFactory gameModelFactory, PuzzleRepository3 puzzleRepository3, SubscriptionManager subscriptionManager, DailyBonusProgressSource dailyBonusProgressSource) {
        // Throws if createPresenter returns null, so get and any direct caller of provide receive
        // either a non-null presenter or an exception.
        return Preconditions.checkNotNullFromProvides(collectEventModule.createPresenter(gameBoostController, soundManager, gameEventListener, gameModelFactory, puzzleRepository3, subscriptionManager, dailyBonusProgressSource));
    }

    @Override
    public CollectEventPresenter get() {
        // Each provider is asked once per call, in constructor order from gameBoostController to
        // dailyBonusProgressSource. Whether those calls return shared or fresh objects depends on
        // the providers, not on this factory.
        return provide(this.module, this.gameBoostControllerProvider.get(), this.soundManagerProvider.get(), this.gameEventListenerProvider.get(), this.gameModelFactoryProvider.get(), this.puzzleRepositoryProvider.get(), this.subscriptionManagerProvider.get(), this.dailyBonusProgressSourceProvider.get());
    }
}
