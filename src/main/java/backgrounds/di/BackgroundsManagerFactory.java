/*
 * Hands Dagger the domain BackgroundsRepository by passing a context, a coroutine scope, a
 * Logger2, ApiServers and a storage-side repository to the module's provideBackgroundsManager.
 * Every get() reads all five providers afresh and calls the module again, so this class caches
 * nothing; whether callers share one object depends on the providers and the module. If the module
 * returns null, checkNotNullFromProvides throws instead of passing the null on.
 */
package backgrounds.di;

import android.content.Context;

import com.evrito.api.ApiServers;
import com.evrito.feature.backgrounds.domain.Logger2;
import com.evrito.feature.backgrounds.domain.BackgroundsRepository;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

public final class BackgroundsManagerFactory implements Factory<BackgroundsRepository> {
    private final BackgroundsModule module;

    private final Provider<Context> context;

    private final Provider<CoroutineScope> scope;

    private final Provider<Logger2> logger;

    private final Provider<ApiServers> api;

    /**
     * Fully qualified because the imported BackgroundsRepository is the domain result type; this
     * storage type is what LocalDataSourceFactory produces.
     */
    private final Provider<background.storage.BackgroundsRepository> localDataSource;

    private BackgroundsManagerFactory(BackgroundsModule module, Provider<Context> context,
            Provider<CoroutineScope> scope, Provider<Logger2> logger, Provider<ApiServers> api,
            Provider<background.storage.BackgroundsRepository> localDataSource) {
        this.module = module;
        this.context = context;
        this.scope = scope;
        this.logger = logger;
        this.api = api;
        this.localDataSource = localDataSource;
    }

    public static BackgroundsManagerFactory create(BackgroundsModule module,
            Provider<Context> context, Provider<CoroutineScope> scope, Provider<Logger2> logger,
            Provider<ApiServers> api,
            Provider<background.storage.BackgroundsRepository> localDataSource) {
        return new BackgroundsManagerFactory(module, context, scope, logger, api, localDataSource);
    }

    public static BackgroundsRepository provideBackgroundsManager(BackgroundsModule instance,
            Context context, CoroutineScope scope, Logger2 logger, ApiServers api,
            background.storage.BackgroundsRepository localDataSource) {
        return checkNotNullFromProvides(instance.provideBackgroundsManager(context, scope, logger, api, localDataSource));
    }

    @Override
    public BackgroundsRepository get() {
        // The five argument types all differ, so swapping two of them fails to compile; the get()
        // calls run left to right.
        return provideBackgroundsManager(module, context.get(), scope.get(), logger.get(), api.get(), localDataSource.get());
    }
}
