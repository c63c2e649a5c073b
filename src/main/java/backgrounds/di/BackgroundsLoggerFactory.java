/*
 * Hands Dagger the backgrounds Logger2: get() calls the module's provideBackgroundsLogger on every
 * call and keeps nothing, and checkNotNullFromProvides throws if the module returns null.
 */
package backgrounds.di;

import com.evrito.feature.backgrounds.domain.Logger2;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

public final class BackgroundsLoggerFactory implements Factory<Logger2> {

    private final BackgroundsModule module;

    private BackgroundsLoggerFactory(BackgroundsModule module) {
        this.module = module;
    }

    public static BackgroundsLoggerFactory create(BackgroundsModule module) {
        return new BackgroundsLoggerFactory(module);
    }

    /**
     * Static, so callers that hold only the module get the same null check without a factory
     * object.
     */
    public static Logger2 provideBackgroundsLogger(BackgroundsModule instance) {
        return checkNotNullFromProvides(instance.provideBackgroundsLogger());
    }

    @Override
    public Logger2 get() {
        return provideBackgroundsLogger(module);
    }
}
