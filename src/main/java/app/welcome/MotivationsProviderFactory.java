/*
 * Produces a MotivationProvider by passing a Context from its provider to
 * WelcomeComponentArgs.provideMotivationsProvider. Nothing is cached, so every get asks for the
 * Context anew and calls the module again.
 */
package app.welcome;

import android.content.Context;

import com.rentania.mpuzzle.android.game.fragments.welcome.MotivationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MotivationsProviderFactory implements Factory<MotivationProvider> {
    private final WelcomeComponentArgs module;

    private final Provider<Context> contextProvider;

    private MotivationsProviderFactory(WelcomeComponentArgs module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MotivationProvider get() {
        return provideMotivationsProvider(module, contextProvider.get());
    }

    public static MotivationsProviderFactory create(WelcomeComponentArgs module,
            Provider<Context> contextProvider) {
        return new MotivationsProviderFactory(module, contextProvider);
    }

    public static MotivationProvider provideMotivationsProvider(WelcomeComponentArgs instance,
            Context context) {
        // Throws instead of returning when the module yields null, so callers of get never see
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideMotivationsProvider(context));
    }
}
