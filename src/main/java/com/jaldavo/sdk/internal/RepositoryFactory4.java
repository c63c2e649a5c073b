/*
 * Dagger factory that makes a RewardCallback5 by passing a ScreenNavigator2 and a
 * PlayerRequestCallback to StartGameRouterFactory.createRouter.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory4 implements Factory<RewardCallback5> {
    private final StartGameRouterFactory module;

    private final Provider<ScreenNavigator2> provider;

    private final Provider<PlayerRequestCallback> playerRequestCallbackProvider;

    private RepositoryFactory4(StartGameRouterFactory module, Provider<ScreenNavigator2> provider,
                               Provider<PlayerRequestCallback> playerRequestCallbackProvider) {
        this.module = module;
        this.provider = provider;
        this.playerRequestCallbackProvider = playerRequestCallbackProvider;
    }

    public static RepositoryFactory4 create(StartGameRouterFactory module, Provider<ScreenNavigator2> provider,
                                            Provider<PlayerRequestCallback> playerRequestCallbackProvider) {
        return new RepositoryFactory4(module, provider, playerRequestCallbackProvider);
    }

    /**
     * Takes ready values rather than providers. A null from createRouter makes checkNotNull throw
     * NullPointerException.
     */
    public static RewardCallback5 provide(StartGameRouterFactory instance, ScreenNavigator2 router,
                                          PlayerRequestCallback playerRequestCallback) {
        return Preconditions.checkNotNull(instance.createRouter(router, playerRequestCallback));
    }

    @Override
    public RewardCallback5 get() {
        // Each call pulls a value from both providers, the navigator first, and calls the module
        // again. Whether results are shared depends on those providers and the module.
        return provide(module, provider.get(), playerRequestCallbackProvider.get());
    }
}
