package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

/**
 * Builds GameEventListener via GameEventModule.provideGameEventListener. Both dependencies are
 * fetched from their providers on every get(), with no caching here.
 */
public final class GameEventListenerProvider implements DaggerFactory<GameEventListener> {
    private final GameEventModule module;
    private final xl3<PlayerRequestCallback> playerRequestCallbackProvider;
    private final xl3<ScreenNavigator2> navigatorProvider;

    private GameEventListenerProvider(GameEventModule module, xl3<PlayerRequestCallback> playerRequestCallbackProvider, xl3<ScreenNavigator2> navigatorProvider) {
        this.module = module;
        this.playerRequestCallbackProvider = playerRequestCallbackProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static GameEventListenerProvider create(GameEventModule module, xl3<PlayerRequestCallback> playerRequestCallbackProvider, xl3<ScreenNavigator2> navigatorProvider) {
        return new GameEventListenerProvider(module, playerRequestCallbackProvider, navigatorProvider);
    }

    /**
     * Static so callers holding resolved dependencies can skip the providers. The module's result
     * goes through Preconditions.checkNotNull.
     */
    public static GameEventListener provide(GameEventModule instance, PlayerRequestCallback playerRequestCallback, ScreenNavigator2 navigator) {
        return Preconditions.checkNotNull(instance.provideGameEventListener(playerRequestCallback, navigator));
    }

    @Override
    public GameEventListener get() {
        return provide(module, playerRequestCallbackProvider.get(), navigatorProvider.get());
    }
}
