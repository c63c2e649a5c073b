/*
 * Dagger factory for PermissionInteractor. It holds an ApiModule and three providers, and on each
 * get call it resolves the MainActivity, NavigationListener and PermissionGrantInteractor
 * providers in that argument order. It then asks ApiModule.providePermissionInteractor for the
 * instance and passes the result through ProvisionChecks.checkProvided. Nothing is cached here, so
 * every get call resolves all three providers and calls the module again; create only stores its
 * arguments.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityProvider implements Factory<PermissionInteractor> {
    private final ApiModule apiModule;
    private final Provider<MainActivity> activityProvider;
    private final Provider<NavigationListener> navigationListenerProvider;
    private final Provider<PermissionGrantInteractor> permissionGrantProvider;

    private MainActivityProvider(ApiModule apiModule,
                                 Provider<MainActivity> activityProvider,
                                 Provider<NavigationListener> navigationListenerProvider,
                                 Provider<PermissionGrantInteractor> permissionGrantProvider) {
        this.apiModule = apiModule;
        this.activityProvider = activityProvider;
        this.navigationListenerProvider = navigationListenerProvider;
        this.permissionGrantProvider = permissionGrantProvider;
    }

    @Override
    public PermissionInteractor get() {
        // Provider values are fetched at call time, not when create runs, so the interactor is
        // built from whatever each provider returns at that moment.
        return provideInstance(apiModule,
                activityProvider.get(),
                navigationListenerProvider.get(),
                permissionGrantProvider.get());
    }

    public static MainActivityProvider create(ApiModule apiModule,
                                              Provider<MainActivity> activityProvider,
                                              Provider<NavigationListener> navigationListenerProvider,
                                              Provider<PermissionGrantInteractor> permissionGrantProvider) {
        return new MainActivityProvider(apiModule,
                activityProvider,
                navigationListenerProvider,
                permissionGrantProvider);
    }

    /**
     * Static, so a caller that already holds the three values can get the interactor without
     * building a factory.
     */
    public static PermissionInteractor provideInstance(ApiModule apiModule,
                                                       MainActivity activity,
                                                       NavigationListener navigationListener,
                                                       PermissionGrantInteractor permissionGrantInteractor) {
        return ProvisionChecks.checkProvided(apiModule.providePermissionInteractor(activity, navigationListener, permissionGrantInteractor));
    }
}
