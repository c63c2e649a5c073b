/*
 * Supplies a FragmentNavigator by resolving an ActivityProvider and handing it to
 * BillingModule.provideFragmentRouter. The ActivityProvider provider can be an
 * ActivityProviderFactory, the same kind BillingSystemFactory takes.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.rewards.ActivityProvider;
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FragmentRouterFactory implements Factory<FragmentNavigator> {
    private final BillingModule module;

    private final Provider<ActivityProvider> activityProvider;

    private FragmentRouterFactory(BillingModule module, Provider<ActivityProvider> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentNavigator get() {
        // The ActivityProvider is fetched anew on every call, and the module builds the navigator
        // from it.
        return provideFragmentRouter(module, activityProvider.get());
    }

    public static FragmentRouterFactory create(BillingModule module,
                                               Provider<ActivityProvider> activityProvider) {
        return new FragmentRouterFactory(module, activityProvider);
    }

    public static FragmentNavigator provideFragmentRouter(BillingModule instance,
                                                          ActivityProvider activityProvider) {
        // A null from the module throws NullPointerException.
        return checkNotNullFromProvides(instance.provideFragmentRouter(activityProvider));
    }
}
