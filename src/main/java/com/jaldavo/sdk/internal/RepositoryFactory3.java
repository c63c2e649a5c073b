package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class RepositoryFactory3 implements DaggerFactory<OfferEventListener> {
    private final HomeScreenComponentFactory module;
    private final InstanceProvider<NavigationListener> navigationListenerProvider;
    private final InstanceProvider<HomePopupProvider> homePopupProviderProvider;
    private final InstanceProvider<PopupNavigator> popupNavigatorProvider;

    private RepositoryFactory3(HomeScreenComponentFactory module, InstanceProvider<NavigationListener> navigationListenerProvider, InstanceProvider<HomePopupProvider> homePopupProviderProvider, InstanceProvider<PopupNavigator> popupNavigatorProvider) {
        this.module = module;
        this.navigationListenerProvider = navigationListenerProvider;
        this.homePopupProviderProvider = homePopupProviderProvider;
        this.popupNavigatorProvider = popupNavigatorProvider;
    }

    public static RepositoryFactory3 create(HomeScreenComponentFactory module, InstanceProvider<NavigationListener> navigationListenerProvider, InstanceProvider<HomePopupProvider> homePopupProviderProvider, InstanceProvider<PopupNavigator> popupNavigatorProvider) {
        return new RepositoryFactory3(module, navigationListenerProvider, homePopupProviderProvider, popupNavigatorProvider);
    }

    public static OfferEventListener provideRepository(HomeScreenComponentFactory module, NavigationListener navigationListener, HomePopupProvider homePopupProvider, PopupNavigator popupNavigator) {
        return Preconditions.checkNotNull(module.createHomeRouter(navigationListener, homePopupProvider, popupNavigator));
    }

    @Override
    public OfferEventListener get() {
        return provideRepository(module, navigationListenerProvider.get(), homePopupProviderProvider.get(), popupNavigatorProvider.get());
    }
}
