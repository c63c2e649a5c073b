/*
 * Supplies an InstallTimeProvider by pulling a Context from its provider on each get() and handing
 * it to BillingModule.provideAppInstallTimeProvider. The result is null-checked before it is
 * returned.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import com.rentania.utils.InstallTimeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppInstallTimeProviderFactory implements Factory<InstallTimeProvider> {
    private final BillingModule module;
    /**
     * Held as a Provider, so no Context is looked up until get() runs, and a fresh lookup happens
     * on every call.
     */
    private final Provider<Context> context;

    private AppInstallTimeProviderFactory(BillingModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public InstallTimeProvider get() {
        return provideAppInstallTimeProvider(module, context.get());
    }

    public static AppInstallTimeProviderFactory create(BillingModule module, Provider<Context> context) {
        return new AppInstallTimeProviderFactory(module, context);
    }

    public static InstallTimeProvider provideAppInstallTimeProvider(BillingModule instance, Context context) {
        return checkNotNullFromProvides(instance.provideAppInstallTimeProvider(context));
    }
}
