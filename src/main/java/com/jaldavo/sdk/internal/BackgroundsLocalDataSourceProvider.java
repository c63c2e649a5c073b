/*
 * Dagger factory that builds a backgrounds local data source by asking the module to create it
 * from a context and a logger, each pulled from its provider. The static provide method does the
 * same work from plain values and fails if the module returns null.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class BackgroundsLocalDataSourceProvider implements Factory<BackgroundsLocalDataSource> {
    private final ServiceModule4 module;
    private final Provider<Context> contextProvider;
    private final Provider<Logger17> loggerProvider;

    private BackgroundsLocalDataSourceProvider(ServiceModule4 module, Provider<Context> contextProvider, Provider<Logger17> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    public static BackgroundsLocalDataSourceProvider create(ServiceModule4 module, Provider<Context> contextProvider, Provider<Logger17> loggerProvider) {
        return new BackgroundsLocalDataSourceProvider(module, contextProvider, loggerProvider);
    }

    public static BackgroundsLocalDataSource provide(ServiceModule4 module, Context context, Logger17 logger) {
        // Preconditions.checkNotNull throws NullPointerException when the module returns null, so
        // neither provide nor get hands out null.
        return Preconditions.checkNotNull(module.createLocalDataSource(context, logger));
    }

    @Override
    public BackgroundsLocalDataSource get() {
        // Nothing is cached here; each call asks both providers again and invokes the module
        // again.
        return provide(module, contextProvider.get(), loggerProvider.get());
    }
}
