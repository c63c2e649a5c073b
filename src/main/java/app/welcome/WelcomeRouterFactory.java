/*
 * Builds a WelcomeRouter from an AppNavigator and the MainActivity, both read from providers and
 * handed to WelcomeComponentArgs.provideWelcomeRouter. create stores the module and providers;
 * each get resolves both anew and keeps no router between calls.
 */
package app.welcome;

import com.rentania.mpuzzle.android.activities.MainActivity;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WelcomeRouterFactory implements Factory<WelcomeRouter> {
    private final WelcomeComponentArgs module;

    private final Provider<AppNavigator> navigationProvider;

    private final Provider<MainActivity> activityProvider;

    private WelcomeRouterFactory(WelcomeComponentArgs module, Provider<AppNavigator> navigationProvider, Provider<MainActivity> activityProvider) {
        this.module = module;
        this.navigationProvider = navigationProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public WelcomeRouter get() {
        // The navigator is resolved before the activity, because Java evaluates arguments left to
        // right.
        return provideWelcomeRouter(module, navigationProvider.get(), activityProvider.get());
    }

    public static WelcomeRouterFactory create(WelcomeComponentArgs module,
            Provider<AppNavigator> navigationProvider, Provider<MainActivity> activityProvider) {
        return new WelcomeRouterFactory(module, navigationProvider, activityProvider);
    }

    public static WelcomeRouter provideWelcomeRouter(WelcomeComponentArgs instance,
            AppNavigator navigation, MainActivity activity) {
        // The result has the WelcomeRouter type that WelcomePresenterFactory takes as its first
        // dependency; a null from the module throws here.
        return Preconditions.checkNotNullFromProvides(instance.provideWelcomeRouter(navigation, activity));
    }
}
