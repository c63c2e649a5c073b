/*
 * Supplies an ActivityProvider by delegating each get() to BillingModule.provideActivityProvider,
 * which takes no arguments. The static provideActivityProvider runs the same null-checked call
 * without a factory instance.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.rewards.ActivityProvider;
import dagger.internal.Factory;

public final class ActivityProviderFactory implements Factory<ActivityProvider> {
    private final BillingModule module;

    private ActivityProviderFactory(BillingModule module) {
        this.module = module;
    }

    @Override
    public ActivityProvider get() {
        return provideActivityProvider(module);
    }

    public static ActivityProviderFactory create(BillingModule module) {
        return new ActivityProviderFactory(module);
    }

    public static ActivityProvider provideActivityProvider(BillingModule instance) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // caller gets a value or an exception, never null.
        return checkNotNullFromProvides(instance.provideActivityProvider());
    }
}
