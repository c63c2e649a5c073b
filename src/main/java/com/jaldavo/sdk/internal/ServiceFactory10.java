package com.jaldavo.sdk.internal;

public final class ServiceFactory10 implements DaggerFactory<CollectEventPresenter> {
    private final CollectEventModule module;
    private final xl3<GameBoostController> gameBoostControllerProvider;
    private final xl3<SoundManager> soundManagerProvider;
    private final xl3<GameEventListener> gameEventListenerProvider;
    private final xl3<GameModelFactory> gameModelFactoryProvider;
    private final xl3<PuzzleRepository3> puzzleRepositoryProvider;
    private final xl3<SubscriptionManager> subscriptionManagerProvider;
    private final xl3<DailyBonusProgressSource> dailyBonusProgressSourceProvider;

    private ServiceFactory10(CollectEventModule collectEventModule, xl3<GameBoostController> provider, xl3<SoundManager> provider2, xl3<GameEventListener> provider3, xl3<GameModelFactory> provider4, xl3<PuzzleRepository3> provider5, xl3<SubscriptionManager> provider6, xl3<DailyBonusProgressSource> provider7) {
        this.module = collectEventModule;
        this.gameBoostControllerProvider = provider;
        this.soundManagerProvider = provider2;
        this.gameEventListenerProvider = provider3;
        this.gameModelFactoryProvider = provider4;
        this.puzzleRepositoryProvider = provider5;
        this.subscriptionManagerProvider = provider6;
        this.dailyBonusProgressSourceProvider = provider7;
    }

    public static ServiceFactory10 create(CollectEventModule collectEventModule, xl3<GameBoostController> provider, xl3<SoundManager> provider2, xl3<GameEventListener> provider3, xl3<GameModelFactory> provider4, xl3<PuzzleRepository3> provider5, xl3<SubscriptionManager> provider6, xl3<DailyBonusProgressSource> provider7) {
        return new ServiceFactory10(collectEventModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static CollectEventPresenter provide(CollectEventModule collectEventModule, GameBoostController gameBoostController, SoundManager soundManager, GameEventListener gameEventListener, GameModelFactory gameModelFactory, PuzzleRepository3 puzzleRepository3, SubscriptionManager subscriptionManager, DailyBonusProgressSource dailyBonusProgressSource) {
        return ue3.e(collectEventModule.createPresenter(gameBoostController, soundManager, gameEventListener, gameModelFactory, puzzleRepository3, subscriptionManager, dailyBonusProgressSource));
    }

    @Override
    public CollectEventPresenter get() {
        return provide(this.module, this.gameBoostControllerProvider.get(), this.soundManagerProvider.get(), this.gameEventListenerProvider.get(), this.gameModelFactoryProvider.get(), this.puzzleRepositoryProvider.get(), this.subscriptionManagerProvider.get(), this.dailyBonusProgressSourceProvider.get());
    }
}
