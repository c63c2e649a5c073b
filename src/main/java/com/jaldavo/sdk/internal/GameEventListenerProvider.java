/*
 * Supplies a GameEventListener for dependency injection. On every call, get() resolves a
 * PlayerRequestCallback and a ScreenNavigator2 from their providers and passes them, with
 * GameEventModule, to the static provide. provide calls provideGameEventListener and throws
 * NullPointerException if it returns null. No result is cached.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class GameEventListenerProvider implements Factory<GameEventListener> {
    private final GameEventModule module;
    private final Provider<PlayerRequestCallback> playerRequestCallbackProvider;
    private final Provider<ScreenNavigator2> navigatorProvider;

    /**
     * The constructor is private, so create is the only way to build an instance.
     */
    private GameEventListenerProvider(GameEventModule module, Provider<PlayerRequestCallback> playerRequestCallbackProvider, Provider<ScreenNavigator2> navigatorProvider) {
        this.module = module;
        this.playerRequestCallbackProvider = playerRequestCallbackProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static GameEventListenerProvider create(GameEventModule module, Provider<PlayerRequestCallback> playerRequestCallbackProvider, Provider<ScreenNavigator2> navigatorProvider) {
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
        // Both providers are resolved again on each call and passed in the order provide expects.
        return provide(module, playerRequestCallbackProvider.get(), navigatorProvider.get());
    }
}
