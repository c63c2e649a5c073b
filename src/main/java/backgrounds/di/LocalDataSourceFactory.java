/*
 * Hands Dagger the storage-side BackgroundsRepository, the one in background.storage and not the
 * domain type of the same name, by calling the module's provideLocalDataSource with a context and
 * a Logger2 read from providers on every get(). Nothing is kept between calls, and a null from the
 * module makes checkNotNullFromProvides throw. BackgroundsManagerFactory takes this type as its
 * local data source.
 */
package backgrounds.di;

import background.storage.BackgroundsRepository;

import android.content.Context;

import com.evrito.feature.backgrounds.domain.Logger2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

public final class LocalDataSourceFactory implements Factory<BackgroundsRepository> {
    private final BackgroundsModule module;

    private final Provider<Context> context;

    private final Provider<Logger2> logger;

    private LocalDataSourceFactory(BackgroundsModule module, Provider<Context> context,
            Provider<Logger2> logger) {
        this.module = module;
        this.context = context;
        this.logger = logger;
    }

    public static LocalDataSourceFactory create(BackgroundsModule module,
            Provider<Context> context, Provider<Logger2> logger) {
        return new LocalDataSourceFactory(module, context, logger);
    }

    public static BackgroundsRepository provideLocalDataSource(BackgroundsModule instance,
            Context context, Logger2 logger) {
        return checkNotNullFromProvides(instance.provideLocalDataSource(context, logger));
    }

    @Override
    public BackgroundsRepository get() {
        return provideLocalDataSource(module, context.get(), logger.get());
    }
}
