/*
 * Supplies SupportActions for dependency injection by calling AboutModule.provideSupportActions
 * with the LegalLinks, the MainActivity and a ScreenNavigator2. get() resolves the three providers
 * on every call and passes them to the static provide. There, Preconditions.checkNotNull turns a
 * null module result into a NullPointerException. Nothing is cached, so each get() asks the module
 * again.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class MainModuleProvider implements Factory<SupportActions> {
    private final AboutModule module;
    private final Provider<LegalLinks> legalLinksProvider;
    private final Provider<MainActivity> activityProvider;
    private final Provider<ScreenNavigator2> navigatorProvider;

    /**
     * The constructor is private, so create is the only entry point.
     */
    private MainModuleProvider(AboutModule module, Provider<LegalLinks> legalLinksProvider, Provider<MainActivity> activityProvider, Provider<ScreenNavigator2> navigatorProvider) {
        this.module = module;
        this.legalLinksProvider = legalLinksProvider;
        this.activityProvider = activityProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static MainModuleProvider create(AboutModule module, Provider<LegalLinks> legalLinksProvider, Provider<MainActivity> activityProvider, Provider<ScreenNavigator2> navigatorProvider) {
        return new MainModuleProvider(module, legalLinksProvider, activityProvider, navigatorProvider);
    }

    /**
     * Static so callers can supply dependencies directly. The module's result is passed through
     * Preconditions.checkNotNull.
     */
    public static SupportActions provide(AboutModule instance, LegalLinks legalLinks, MainActivity activity, ScreenNavigator2 navigator) {
        return Preconditions.checkNotNull(instance.provideSupportActions(legalLinks, activity, navigator));
    }

    @Override
    public SupportActions get() {
        // The arguments go by position, in provide's order: legal links, activity, navigator.
        return provide(module, legalLinksProvider.get(), activityProvider.get(), navigatorProvider.get());
    }
}
