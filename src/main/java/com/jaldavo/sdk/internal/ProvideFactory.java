/*
 * A Dagger factory that supplies a FeedRouter by asking a FeedComponentFactory to create one for a
 * navigator. get() takes a navigator from its provider on each call and hands both inputs to the
 * static provideValue. Callers that already hold both inputs can call provideValue directly.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideFactory implements Factory<FeedRouter> {
    private final FeedComponentFactory feedComponentFactory;
    private final Provider<ScreenNavigator2> navigatorProvider;

    /**
     * The constructor is private, so instances come only from create.
     */
    private ProvideFactory(FeedComponentFactory feedComponentFactory, Provider<ScreenNavigator2> navigatorProvider) {
        this.feedComponentFactory = feedComponentFactory;
        this.navigatorProvider = navigatorProvider;
    }

    public static ProvideFactory create(FeedComponentFactory feedComponentFactory, Provider<ScreenNavigator2> navigatorProvider) {
        return new ProvideFactory(feedComponentFactory, navigatorProvider);
    }

    public static FeedRouter provideValue(FeedComponentFactory feedComponentFactory, ScreenNavigator2 navigatorInput) {
        // The router is checked with Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(feedComponentFactory.createRouter(navigatorInput));
    }

    @Override
    public FeedRouter get() {
        // createRouter is called again on every get(); nothing is cached here.
        return provideValue(feedComponentFactory, navigatorProvider.get());
    }
}
