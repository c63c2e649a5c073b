package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TournamentStoreFactory implements DaggerFactory<TournamentStore> {

    private final ClientConfig clientConfig;

    private final Provider<Context> contextProvider;

    private TournamentStoreFactory(ClientConfig clientConfig, Provider<Context> contextProvider) {
        this.clientConfig = clientConfig;
        this.contextProvider = contextProvider;
    }

    /**
     * Creates an instance of this factory.
     *
     * @param clientConfig the client configuration
     * @param contextProvider the provider of the application context
     * @return a new instance of this factory
     */
    public static TournamentStoreFactory create(
            ClientConfig clientConfig, Provider<Context> contextProvider) {
        return new TournamentStoreFactory(clientConfig, contextProvider);
    }

    /**
     * Provides an instance of the tournament store.
     *
     * @param clientConfig the client configuration
     * @param context the application context
     * @return the tournament store instance
     */
    public static TournamentStore provideInstance(
            ClientConfig clientConfig, Context context) {
        return Preconditions.checkNotNullFromProvides(clientConfig.provideTournamentStore(context));
    }

    @Override
    public TournamentStore get() {
        return provideInstance(clientConfig, contextProvider.get());
    }
}
