package backgrounds.di;

import com.evrito.feature.backgrounds.domain.BackgroundsLogger;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies the BackgroundsLogger from BackgroundsModule. Nothing is cached here, so each get()
 * asks the module again.
 */
public final class BackgroundsLoggerFactory implements Factory<BackgroundsLogger> {

    private final BackgroundsModule module;

    private BackgroundsLoggerFactory(BackgroundsModule module) {
        this.module = module;
    }

    public static BackgroundsLoggerFactory create(BackgroundsModule module) {
        return new BackgroundsLoggerFactory(module);
    }

    /**
     * Static form for callers that already hold the module. The result passes through
     * checkNotNullFromProvides before it is returned.
     */
    public static BackgroundsLogger provideBackgroundsLogger(BackgroundsModule instance) {
        return checkNotNullFromProvides(instance.provideBackgroundsLogger());
    }

    @Override
    public BackgroundsLogger get() {
        return provideBackgroundsLogger(module);
    }
}
