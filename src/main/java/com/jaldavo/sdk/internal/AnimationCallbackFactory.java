/*
 * Dagger factory that supplies an AnimationCallback2 by calling NavigationFactory.createRouter
 * with a StoreStrategyFactory and a ScreenNavigator2 taken from their providers. create only
 * stores the module and the providers. get fetches both dependencies on each call and delegates to
 * the static provide, which generated code can also call directly.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnimationCallbackFactory implements Factory<AnimationCallback2> {
    private final NavigationFactory navigationFactory;
    private final Provider<StoreStrategyFactory> storeStrategyFactoryProvider;
    private final Provider<ScreenNavigator2> screenNavigatorProvider;

    private AnimationCallbackFactory(final NavigationFactory navigationFactory, final Provider<StoreStrategyFactory> provider, final Provider<ScreenNavigator2> provider2) {
        this.navigationFactory = navigationFactory;
        this.storeStrategyFactoryProvider = provider;
        this.screenNavigatorProvider = provider2;
    }

    public static AnimationCallbackFactory create(final NavigationFactory navigationFactory, final Provider<StoreStrategyFactory> provider, final Provider<ScreenNavigator2> provider2) {
        return new AnimationCallbackFactory(navigationFactory, provider, provider2);
    }

    public static AnimationCallback2 provide(final NavigationFactory navigationFactory, final StoreStrategyFactory storeStrategyFactory, final ScreenNavigator2 screenNavigator2) {
        // checkNotNullFromProvides throws a NullPointerException if createRouter returns null, so
        // a null result never reaches the injection graph.
        return Preconditions.checkNotNullFromProvides(navigationFactory.createRouter(storeStrategyFactory, screenNavigator2));
    }

    @Override
    public AnimationCallback2 get() {
        return provide(this.navigationFactory, this.storeStrategyFactoryProvider.get(), this.screenNavigatorProvider.get());
    }
}
