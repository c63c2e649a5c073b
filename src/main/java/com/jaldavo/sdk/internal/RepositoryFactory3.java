/*
 * Factory producing an OfferEventListener from HomeScreenComponentFactory.createHomeRouter. It
 * uses a navigation listener, a home popup provider and a popup navigator, each drawn from its own
 * provider.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory3 implements Factory<OfferEventListener> {
    private final HomeScreenComponentFactory module;
    private final Provider<NavigationListener> navigationListenerProvider;
    private final Provider<HomePopupProvider> homePopupProviderProvider;
    private final Provider<PopupNavigator> popupNavigatorProvider;

    private RepositoryFactory3(HomeScreenComponentFactory module, Provider<NavigationListener> navigationListenerProvider, Provider<HomePopupProvider> homePopupProviderProvider, Provider<PopupNavigator> popupNavigatorProvider) {
        this.module = module;
        this.navigationListenerProvider = navigationListenerProvider;
        this.homePopupProviderProvider = homePopupProviderProvider;
        this.popupNavigatorProvider = popupNavigatorProvider;
    }

    /**
     * The only way to build this factory, since the constructor is private.
     */
    public static RepositoryFactory3 create(HomeScreenComponentFactory module, Provider<NavigationListener> navigationListenerProvider, Provider<HomePopupProvider> homePopupProviderProvider, Provider<PopupNavigator> popupNavigatorProvider) {
        return new RepositoryFactory3(module, navigationListenerProvider, homePopupProviderProvider, popupNavigatorProvider);
    }

    /**
     * Static entry for callers that already hold the three dependencies.
     * Preconditions.checkNotNull throws if createHomeRouter returns null, so get never returns
     * null.
     */
    public static OfferEventListener provideRepository(HomeScreenComponentFactory module, NavigationListener navigationListener, HomePopupProvider homePopupProvider, PopupNavigator popupNavigator) {
        return Preconditions.checkNotNull(module.createHomeRouter(navigationListener, homePopupProvider, popupNavigator));
    }

    @Override
    public OfferEventListener get() {
        // Calls each provider once per get, in constructor order, and asks the module again on
        // every call. Whether results are shared depends on the providers and module.
        return provideRepository(module, navigationListenerProvider.get(), homePopupProviderProvider.get(), popupNavigatorProvider.get());
    }
}
