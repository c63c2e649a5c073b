/*
 * Dagger factory that obtains a RecipeEventNavigator from
 * RecipeEventMainComponent.createNavigator, feeding it a ScreenNavigator2 and a
 * PlayerRequestCallback taken from providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactoryC implements Factory<RecipeEventNavigator> {

    private final RecipeEventMainComponent component;

    private final Provider<ScreenNavigator2> navigatorProvider;

    private final Provider<PlayerRequestCallback> callbackProvider;

    private ProviderFactoryC(RecipeEventMainComponent recipeEventMainComponent, Provider<ScreenNavigator2> provider, Provider<PlayerRequestCallback> provider2) {
        this.component = recipeEventMainComponent;
        this.navigatorProvider = provider;
        this.callbackProvider = provider2;
    }

    public static ProviderFactoryC create(RecipeEventMainComponent recipeEventMainComponent, Provider<ScreenNavigator2> provider, Provider<PlayerRequestCallback> provider2) {
        return new ProviderFactoryC(recipeEventMainComponent, provider, provider2);
    }

    /**
     * Throws NullPointerException if createNavigator returns null.
     */
    public static RecipeEventNavigator proxyCreateNavigator(RecipeEventMainComponent recipeEventMainComponent, ScreenNavigator2 screenNavigator2, PlayerRequestCallback playerRequestCallback) {
        return Preconditions.checkNotNull(recipeEventMainComponent.createNavigator(screenNavigator2, playerRequestCallback));
    }

    /**
     * Asks both providers on every call, navigator first, then callback, and stores nothing
     * between calls.
     */
    @Override
    public RecipeEventNavigator get() {
        return proxyCreateNavigator(this.component, this.navigatorProvider.get(), this.callbackProvider.get());
    }
}
