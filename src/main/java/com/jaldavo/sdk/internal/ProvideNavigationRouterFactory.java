/*
 * Dagger factory for NavigationRouter. get() pulls the current ScreenNavigator2, DialogQueue and
 * PopupNavigator from their providers and hands them to ApiModule.createNavigationRouter through
 * the static provideNavigationRouter, which callers can also use directly. Nothing is cached here,
 * so each get() asks the providers and the module again.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.navigation.DialogQueue;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideNavigationRouterFactory implements Factory<NavigationRouter> {
    private final ApiModule module;

    private final Provider<ScreenNavigator2> navigatorProvider;

    /**
     * Supplies the DialogQueue that reaches the module as its navigationPresenter argument.
     */
    private final Provider<DialogQueue> navigationProvider;

    private final Provider<PopupNavigator> popupNavigatorProvider;

    private ProvideNavigationRouterFactory(ApiModule module,
                                           Provider<ScreenNavigator2> navigatorProvider,
                                           Provider<DialogQueue> navigationProvider,
                                           Provider<PopupNavigator> popupNavigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.navigationProvider = navigationProvider;
        this.popupNavigatorProvider = popupNavigatorProvider;
    }

    public static ProvideNavigationRouterFactory create(ApiModule module,
                                                        Provider<ScreenNavigator2> navigatorProvider,
                                                        Provider<DialogQueue> navigationProvider,
                                                        Provider<PopupNavigator> popupNavigatorProvider) {
        return new ProvideNavigationRouterFactory(module, navigatorProvider, navigationProvider, popupNavigatorProvider);
    }

    public static NavigationRouter provideNavigationRouter(ApiModule module, ScreenNavigator2 navigator,
                                                           DialogQueue navigationPresenter, PopupNavigator popupNavigator) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns
        // null, so a null router is never returned.
        return Preconditions.checkNotNullFromProvides(
                module.createNavigationRouter(navigator, navigationPresenter, popupNavigator));
    }

    @Override
    public NavigationRouter get() {
        return provideNavigationRouter(module, navigatorProvider.get(), navigationProvider.get(), popupNavigatorProvider.get());

    }
}
