/*
 * Supplies the OpenStoreStrategyFactory by passing an Android Context to AppModule.provideLoader.
 * get resolves the Context on each call and delegates to the static provideStoreStrategyFactory,
 * which throws a NullPointerException if the module returns null.
 */
package app.di5;

import android.content.Context;

import com.rentania.mpuzzle.android.OpenStoreStrategyFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StoreStrategyFactory implements Factory<OpenStoreStrategyFactory> {
    private final AppModule module;
    /**
     * Yields the Context handed to provideLoader.
     */
    private final Provider<Context> provider;

    private StoreStrategyFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StoreStrategyFactory create(AppModule module, Provider<Context> provider) {
        return new StoreStrategyFactory(module, provider);
    }

    public static OpenStoreStrategyFactory provideStoreStrategyFactory(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideLoader(context));
    }

    @Override
    public OpenStoreStrategyFactory get() {
        // No instance is kept between calls, so the module runs again on each one.
        return provideStoreStrategyFactory(this.module, this.provider.get());
    }
}
