/*
 * Dagger factory for ConfigProvider2. create stores the module and a GameConfigsManager provider.
 * Each get resolves that provider and passes the result to the module's provideConfigProvider. The
 * static helper builds the value directly from arguments that are already resolved.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideConfigProviderFactory implements Factory<ConfigProvider2> {
    private final ClientModule module;

    private final Provider<GameConfigsManager> gameConfigsManagerProvider;

    private ProvideConfigProviderFactory(ClientModule module, Provider<GameConfigsManager> gameConfigsManagerProvider) {
        this.module = module;
        this.gameConfigsManagerProvider = gameConfigsManagerProvider;
    }

    @Override
    public ConfigProvider2 get() {
        // The provider is resolved on every call; this class caches nothing.
        return provideConfigProvider(module, gameConfigsManagerProvider.get());
    }

    public static ProvideConfigProviderFactory create(ClientModule module,
                                                      Provider<GameConfigsManager> gameConfigsManagerProvider) {
        return new ProvideConfigProviderFactory(module, gameConfigsManagerProvider);
    }

    /**
     * Proxies {@link ClientModule#provideConfigProvider(GameConfigsManager)}.
     */
    public static ConfigProvider2 provideConfigProvider(ClientModule instance, GameConfigsManager gameConfigsManager) {
        // checkNotNull throws NullPointerException if the module returns null, so get never
        // returns null.
        return Preconditions.checkNotNull(instance.provideConfigProvider(gameConfigsManager));
    }
}
