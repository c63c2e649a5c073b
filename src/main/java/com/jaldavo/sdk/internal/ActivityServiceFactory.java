/*
 * Supplies a PermissionInteractor to a Dagger graph by handing the work to a
 * PermissionInteractorFactory module. Each instance holds the module and three providers. Every
 * get() call pulls a fresh activity, navigator and checker from those providers and passes them to
 * the static provideInstance, which asks the module for the interactor and rejects a null result.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityServiceFactory implements Factory<PermissionInteractor> {
    private final PermissionInteractorFactory module;
    private final Provider<MainActivity> activityProvider;
    private final Provider<ScreenNavigator2> serviceProvider;
    private final Provider<PermissionChecker2> hostProvider;

    private ActivityServiceFactory(final PermissionInteractorFactory module, final Provider<MainActivity> activityProvider, final Provider<ScreenNavigator2> serviceProvider, final Provider<PermissionChecker2> hostProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.serviceProvider = serviceProvider;
        this.hostProvider = hostProvider;
    }

    public static ActivityServiceFactory create(final PermissionInteractorFactory permissionInteractorFactory, final Provider<MainActivity> provider, final Provider<ScreenNavigator2> provider2, final Provider<PermissionChecker2> provider3) {
        return new ActivityServiceFactory(permissionInteractorFactory, provider, provider2, provider3);
    }

    /**
     * Can be called without a factory instance. Preconditions.checkNotNull throws
     * NullPointerException when the module returns null, so callers never receive null from here.
     */
    public static PermissionInteractor provideInstance(final PermissionInteractorFactory permissionInteractorFactory, final MainActivity mainActivity, final ScreenNavigator2 screenNavigator2, final PermissionChecker2 permissionChecker2) {
        return Preconditions.checkNotNull(permissionInteractorFactory.providePermissionInteractor(mainActivity, screenNavigator2, permissionChecker2));
    }

    @Override
    public PermissionInteractor get() {
        // Nothing is cached here. The providers are asked on every call, in the order activity,
        // navigator, checker, so whether the same objects come back depends on those providers.
        return provideInstance(this.module, this.activityProvider.get(), this.serviceProvider.get(), this.hostProvider.get());
    }
}
