/*
 * Builds a BackgroundStore for dependency injection by handing a context, a coroutine scope, a
 * logger, a server API and a local data source to ServiceModule4.createRepository. get() pulls
 * each dependency from its Provider at call time and forwards them to the static provide method,
 * which rejects a null result. Nothing is cached here, so each get() call resolves the providers
 * again and asks the module again.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class BackgroundStoreProvider implements Factory<BackgroundStore> {
    private final ServiceModule4 module;
    private final Provider<Context> context;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<Logger17> loggerProvider;
    private final Provider<ServerApi> apiProvider;
    private final Provider<BackgroundsLocalDataSource> localDataSourceProvider;

    /**
     * The constructor is private, so instances come only from create.
     */
    private BackgroundStoreProvider(ServiceModule4 module, Provider<Context> context, Provider<CoroutineScope> scopeProvider, Provider<Logger17> loggerProvider, Provider<ServerApi> apiProvider, Provider<BackgroundsLocalDataSource> localDataSourceProvider) {
        this.module = module;
        this.context = context;
        this.scopeProvider = scopeProvider;
        this.loggerProvider = loggerProvider;
        this.apiProvider = apiProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static BackgroundStoreProvider create(ServiceModule4 module, Provider<Context> context, Provider<CoroutineScope> scopeProvider, Provider<Logger17> loggerProvider, Provider<ServerApi> apiProvider, Provider<BackgroundsLocalDataSource> localDataSourceProvider) {
        return new BackgroundStoreProvider(module, context, scopeProvider, loggerProvider, apiProvider, localDataSourceProvider);
    }

    /**
     * Static so a caller can pass already-resolved dependencies. The module's result goes through
     * Preconditions.checkNotNull before it is returned.
     */
    public static BackgroundStore provide(ServiceModule4 instance, Context context, CoroutineScope scope, Logger17 logger, ServerApi api, BackgroundsLocalDataSource localDataSource) {
        // Preconditions.checkNotNull throws NullPointerException when createRepository returns
        // null, so a caller never receives null.
        return Preconditions.checkNotNull(instance.createRepository(context, scope, logger, api, localDataSource));
    }

    @Override
    public BackgroundStore get() {
        // The provider values are passed by position, so their order must match provide's
        // parameter list: context, scope, logger, api, local data source.
        return provide(module, context.get(), scopeProvider.get(), loggerProvider.get(), apiProvider.get(), localDataSourceProvider.get());
    }
}
