/*
 * Dagger factory that builds a LoginServerRepository through
 * NetworkModule.createLoginServerRepository. It keeps the module and five providers for Context,
 * GamePreferences, GoogleGamesService, DevicePreferences and AccountStorage. get pulls one value
 * from each provider in that order and passes them to the static provide. provide wraps the result
 * in checkNotNullFromProvides, so a null from the module surfaces as a NullPointerException
 * instead of being injected.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginServerRepositoryFactory implements Factory<LoginServerRepository> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<GamePreferences> gamePreferencesProvider;
    private final Provider<GoogleGamesService> googleGamesServiceProvider;
    private final Provider<DevicePreferences> devicePreferencesProvider;
    private final Provider<AccountStorage> accountStorageProvider;

    private LoginServerRepositoryFactory(final NetworkModule module, final Provider<Context> provider, final Provider<GamePreferences> provider2, final Provider<GoogleGamesService> provider3, final Provider<DevicePreferences> provider4, final Provider<AccountStorage> provider5) {
        this.module = module;
        this.contextProvider = provider;
        this.gamePreferencesProvider = provider2;
        this.googleGamesServiceProvider = provider3;
        this.devicePreferencesProvider = provider4;
        this.accountStorageProvider = provider5;
    }

    /**
     * Only stores its arguments; no provider is queried until get runs.
     */
    public static LoginServerRepositoryFactory create(final NetworkModule networkModule, final Provider<Context> provider, final Provider<GamePreferences> provider2, final Provider<GoogleGamesService> provider3, final Provider<DevicePreferences> provider4, final Provider<AccountStorage> provider5) {
        return new LoginServerRepositoryFactory(networkModule, provider, provider2, provider3, provider4, provider5);
    }

    public static LoginServerRepository provide(final NetworkModule networkModule, final Context context, final GamePreferences gamePreferences, final GoogleGamesService googleGamesService, final DevicePreferences devicePreferences, final AccountStorage accountStorage) {
        return Preconditions.checkNotNullFromProvides(networkModule.createLoginServerRepository(context, gamePreferences, googleGamesService, devicePreferences, accountStorage));
    }

    @Override
    public LoginServerRepository get() {
        // Each call asks every provider afresh and calls the module method again; any reuse of
        // instances depends on the providers and the module, not on this class.
        return provide(this.module, this.contextProvider.get(), this.gamePreferencesProvider.get(), this.googleGamesServiceProvider.get(), this.devicePreferencesProvider.get(), this.accountStorageProvider.get());
    }
}
