package com.jaldavo.sdk.internal;

/**
 * Supplies AnimationCallback2 built by NavigationFactory.createRouter from a store strategy
 * factory and a screen navigator.
 */
public final class AnimationCallbackFactory implements W51<AnimationCallback2> {
    private final NavigationFactory navigationFactory;
    private final xl3<StoreStrategyFactory> storeStrategyFactoryProvider;
    private final xl3<ScreenNavigator2> screenNavigatorProvider;

    private AnimationCallbackFactory(final NavigationFactory navigationFactory, final xl3<StoreStrategyFactory> provider, final xl3<ScreenNavigator2> provider2) {
        this.navigationFactory = navigationFactory;
        this.storeStrategyFactoryProvider = provider;
        this.screenNavigatorProvider = provider2;
    }

    public static AnimationCallbackFactory create(final NavigationFactory navigationFactory, final xl3<StoreStrategyFactory> provider, final xl3<ScreenNavigator2> provider2) {
        // Only stores the arguments; no provider is queried until get().
        return new AnimationCallbackFactory(navigationFactory, provider, provider2);
    }

    public static AnimationCallback2 provide(final NavigationFactory navigationFactory, final StoreStrategyFactory storeStrategyFactory, final ScreenNavigator2 screenNavigator2) {
        return ue3.e(navigationFactory.createRouter(storeStrategyFactory, screenNavigator2));
    }

    @Override
    public AnimationCallback2 get() {
        // Both providers are queried on every get(), so each call passes whatever instances they
        // return at that moment.
        return provide(this.navigationFactory, this.storeStrategyFactoryProvider.get(), this.screenNavigatorProvider.get());
    }
}
